/*
 * A common Parcelable parent type for several data objects; it adds no members of its own.
 */
package com.quarefen.energy.dto;

import android.os.Parcelable;

public abstract class DTO implements Parcelable {

}
