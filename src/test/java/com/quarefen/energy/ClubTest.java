/*
 * Walks the car club screens against the test server: the hub, the paged post list with its detail
 * and gallery, sharing a post with a camera or gallery picture, the nearby-owners search by brand
 * and sex, following, and the friend list. Accounts and posts live on the shared server across
 * tests. So tests clear follows first and give new posts nanoTime suffixes to keep their text
 * unique. Tests that race the server hold its monitor, so replies wait until the user's scrolls
 * and pulls are done. Row views are checked both as shown and after rebinding, to catch state left
 * over from a recycled row.
 */
package com.quarefen.energy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.quarefen.energy.dto.FriendMessageDTO;
import com.quarefen.energy.dto.PostItem;
import com.quarefen.energy.ui.CarClubActivity;
import com.quarefen.energy.ui.FriendListActivity;
import com.quarefen.energy.ui.GalleryUI;
import com.quarefen.energy.ui.PostListActivity;
import com.quarefen.energy.ui.SerachPersonFirstActivity;
import com.quarefen.energy.ui.SharePicturesActivity;
import com.quarefen.energy.ui.UserInfoActivity;
import com.quarefen.energy.utils.SPUtils;

import nevsapi.NevsApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the car club: hub, posts, share, nearby owners, follow, friends. */
public class ClubTest extends AppTest {

    /**
     * Runs before every test, so each post list loads on resume whatever an earlier test left in
     * the static flag.
     */
    @Before
    public void freshList() {
        // a static flag: the list loads on resume only while it is set
        Constant.POSTLIST_NEED_FLUSH = true;
    }

    @Test
    public void clubHubOpensPostsOwnersAndFriends() {
        logIn("13800000001");
        Activity main = home();
        // The top-right button of the home screen opens the club hub.
        Activity club = tap(main, R.id.rl_top_right);
        assertTrue(club instanceof CarClubActivity);
        assertTrue(texts(club).contains("车友俱乐部"));
        assertTrue(tap(club, R.id.ll_post_list) instanceof PostListActivity);
        assertTrue(tap(club, R.id.ll_serach_person) instanceof SerachPersonFirstActivity);
        assertTrue(tap(club, R.id.ll_friend_list) instanceof FriendListActivity);
    }

    @Test
    public void loggedOutTheClubScreensOpenEmpty() {
        Activity club = tap(home(), R.id.rl_top_right);
        ListView friends = tap(club, R.id.ll_friend_list).findViewById(R.id.lv_friend_list);
        ListView owners = tap(tap(club, R.id.ll_serach_person), R.id.bt_serach).findViewById(R.id.lv_friend_list);
        assertTrue(tap(tap(club, R.id.ll_post_list), R.id.rl_top_right) instanceof SharePicturesActivity);
        settle();
        // Logged out, the friend and owner lists still have no adapter after everything has
        // settled.
        assertNull(friends.getAdapter());
        assertNull(owners.getAdapter());
    }

    /** Opens the post list as a user does: home, the club button, the posts row; waits for the first page. */
    private PostListActivity posts() {
        PostListActivity list = (PostListActivity) tap(tap(home(), R.id.rl_top_right), R.id.ll_post_list);
        // Waits for rows rather than an adapter, since the first page only arrives from the
        // server.
        waitFor(() -> list(list).getChildCount() > 0);
        return list;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_post_list);
    }

    @Test
    public void postListShowsPostsAndOpensDetailAndGallery() {
        logIn("13800000002");
        // This post, with one picture path, is the newest, so it lands in row 0.
        NevsApiServer.Post newest = server.addPost(user("13800000002"), "看图" + System.nanoTime(), "/nevs-api/showimage?imgUrl=3f7fbf.png");
        PostListActivity list = posts();
        View row = list(list).getChildAt(0);
        assertEquals(newest.message, ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        list(list).performItemClick(row, 0, 0);
        newest.praises++; // liked meanwhile: the detail shows the server's count
        Activity detail = next(list);
        // The detail fetches the post again, so it must end on the count raised after the list was
        // loaded.
        waitFor(() -> ("" + newest.praises).equals(((TextView) detail.findViewById(R.id.tv_praise_count)).getText().toString()));
        assertTrue(texts(detail).contains(newest.message));
        GridView pictures = row.findViewById(R.id.gv_post_iamges);
        // The row's picture grid opens the gallery, which has one page for the post's one picture.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Activity gallery = next(list);
        assertTrue(gallery instanceof GalleryUI);
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_gallery)).getAdapter().getCount());
    }

    @Test
    public void aRecycledPostRowShowsItsOwnAuthorsHead() {
        logIn("13800000001");
        NevsApiServer.User withHead = server.newUser("136" + System.nanoTime() % 100000000, "123456");
        // The head URL is built on the nevs.api property, so the app loads it from the test
        // server.
        withHead.headurl = System.getProperty("nevs.api") + "/nevs-api/showimage?imgUrl=e05050.png";
        server.addPost(user("13800000003"), "无头像" + System.nanoTime(), ""); // 老张 has no head
        // Added last, this post is the newest and fills row 0.
        server.addPost(withHead, "有头像" + System.nanoTime(), "");
        ListView list = list(posts());
        View row = list.getChildAt(0);
        ImageView head = row.findViewById(R.id.iv_header);
        // The head must have loaded before the row is rebound; otherwise a stale picture could not
        // show.
        waitForPicture(head);
        // the row scrolled away is bound to the older post
        list.getAdapter().getView(1, row, list);
        assertEquals("老张", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // Rebound to a post whose author has no head, the row must drop the picture instead of
        // keeping the newer author's.
        assertNull(head.getDrawable());
    }

    @Test
    public void sharePostUploadsPictureAndListsIt() throws Exception {
        logIn("13800000001");
        PostListActivity list = posts();
        Activity share = tap(list, R.id.rl_top_right);
        String text = "晒车" + System.nanoTime();
        ((TextView) share.findViewById(R.id.et_message)).setText(text);
        GridView cells = share.findViewById(R.id.noScrollgridview);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 拍照
        // the camera writes its picture to the file the app named
        Intent camera = shadowOf(share).getNextStartedActivity();
        // The camera intent's output URI names the file. The test writes an 8x8 PNG there after
        // creating the folders.
        File photo = new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        photo.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", photo);
        // The camera result carries no data, so the screen must read the file it named itself.
        shadowOf(share).receiveResult(camera, Activity.RESULT_OK, null);
        share.findViewById(R.id.rl_top_right).performClick();
        // the storage permission is asked for first; the user allows it
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        share.onRequestPermissionsResult(shadowOf(share).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A finished share screen marks the end of the upload.
        waitFor(share::isFinishing);
        NevsApiServer.Post post = server.posts.get(server.posts.size() - 1);
        assertEquals(text, post.message);
        // The stored file is looked up by the name after "imgUrl=", which is 7 characters, in the
        // post's image URL. Its bytes must equal the photo's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(post.imageurl.substring(post.imageurl.indexOf("imgUrl=") + 7)));
        back(list);
        // Back on the list, the new post must reach the first row.
        waitFor(() -> list(list).getChildCount() > 0 && text.equals(((TextView) list(list).getChildAt(0).findViewById(R.id.tv_text)).getText().toString()));
    }

    @Test
    public void shareAsksForAPictureFirstAndSendsOneWithoutAPathFromTheGallery() throws Exception {
        logIn("13800000001");
        Activity share = tap(posts(), R.id.rl_top_right);
        // The permission is granted up front, so sending goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String text = "相册" + System.nanoTime();
        ((TextView) share.findViewById(R.id.et_message)).setText(text);
        share.findViewById(R.id.rl_top_right).performClick();
        // Sending with no picture only shows the pick-a-photo toast.
        assertTrue(ShadowToast.showedToast("请先选择照片"));
        // a gallery app that hands out its pictures by stream only
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The resolver serves the PNG bytes for this URI, with no file path behind it.
        shadowOf(share.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        GridView cells = share.findViewById(R.id.noScrollgridview);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 从相册选择
        // The gallery's result carries the picked URI as its data.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        share.findViewById(R.id.rl_top_right).performClick();
        waitFor(share::isFinishing);
        NevsApiServer.Post post = server.posts.get(server.posts.size() - 1);
        assertEquals(text, post.message);
        // The uploaded bytes must equal the stream's bytes exactly.
        assertArrayEquals(png.toByteArray(), server.files.get(post.imageurl.substring(post.imageurl.indexOf("imgUrl=") + 7)));
    }

    /** Opens nearby owners from the home grid's tile 6, once the brands are stored. */
    private Activity nearby() {
        Activity main = home();
        // Tile 6 is tapped only once a non-empty car_brand is stored, since the search picks from
        // those brands.
        waitFor(() -> !"".equals(SPUtils.get(main, "car_brand", "")));
        GridView tiles = main.findViewById(R.id.gv_car_managers);
        tiles.performItemClick(tiles.getChildAt(6), 6, 6);
        return next(main);
    }

    /** The nicknames the owners list shows, once a search answered. */
    private static List<String> owners(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_friend_list);
        // A null adapter means no search has answered yet.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((FriendMessageDTO) list.getAdapter().getItem(i)).getNickname());
        return names;
    }

    /** Picks the brand in the brand list the search screen opens, which hands it back. */
    @SuppressWarnings("unchecked")
    private static void pickBrand(Activity first, String brand) {
        Activity brands = tap(first, R.id.tv_car_type);
        ListView list = brands.findViewById(R.id.lv_carbrand);
        // The brand's adapter position is also used as its child index. That holds only while the
        // list starts at its first row.
        int position = ((ArrayAdapter<String>) list.getAdapter()).getPosition(brand);
        list.performItemClick(list.getChildAt(position), position, position);
        assertTrue(brands.isFinishing());
        // Robolectric does not pass results between activities, so the brand screen's result code
        // and intent are handed to the search screen by hand.
        shadowOf(first).receiveResult(shadowOf(first).peekNextStartedActivityForResult().intent,
                shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals(brand, ((TextView) first.findViewById(R.id.tv_car_type)).getText().toString());
    }

    @Test
    public void nearbyOwnersByBrandAndSex() {
        logIn("13800000001");
        Activity first = nearby();
        pickBrand(first, "荣威");
        first.findViewById(R.id.tv_woman).performClick();
        Activity found = tap(first, R.id.bt_serach);
        // Brand together with the woman filter leaves a single owner.
        assertEquals(Arrays.asList("小李"), owners(found));
    }

    @Test
    public void followFromProfile() {
        logIn("13800000003");
        NevsApiServer.User me = user("13800000003"), li = user("13800000002");
        me.follows.clear();
        // A minimal owner with only userid and nickname, passed as the "data" extra.
        FriendMessageDTO owner = new Gson().fromJson("{\"userid\":\"" + li.id + "\",\"nickname\":\"小李\"}", FriendMessageDTO.class);
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("data", owner)).setup().get();
        Button follow = profile.findViewById(R.id.bt_add_friend);
        follow.performClick();
        // The label flips only after the server has answered. follows then holds exactly the
        // followed id, and the second tap empties it.
        waitFor(() -> follow.getText().toString().equals("取消关注"));
        assertEquals(Set.of(li.id), me.follows);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("关注"));
        assertTrue(me.follows.isEmpty());
    }

    @Test
    public void followOnAProfileWithoutItsOwnerSendsNothing() {
        logIn("13800000003");
        user("13800000003").follows.clear();
        // Without a "data" extra the profile has no owner, so tapping follow sends nothing.
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.bt_add_friend).performClick();
        settle();
        assertTrue(user("13800000003").follows.isEmpty());
    }

    @Test
    public void friendListShowsFollowedOwnersAndRefreshes() {
        logIn("13800000001");
        NevsApiServer.User me = user("13800000001");
        me.follows.clear();
        me.follows.add(user("13800000002").id);
        Activity friends = tap(tap(home(), R.id.rl_top_right), R.id.ll_friend_list);
        assertEquals(Arrays.asList("小李"), owners(friends));
        me.follows.add(user("13800000003").id);
        pull(friends.findViewById(R.id.swipeview));
        // The pull fetches again, and the owner followed since then joins the list.
        waitFor(() -> owners(friends).size() == 2);
        assertTrue(owners(friends).contains("老张"));
    }

    private static String text(ListView list, int position) {
        // Reads the adapter's item rather than a row view, so rows that are off screen can be
        // checked as well.
        return ((PostItem) list.getAdapter().getItem(position)).getMessage();
    }

    /** Shows the last row until every post of the server arrived; checks them, newest first. */
    private void scrollToTheEnd(ListView list) {
        // Each pass selects the last loaded row twice, around an idle, and waits for the count to
        // grow. With 25 posts and pages of 10 the count goes 10, 20, 25.
        for (int shown = list.getCount(); shown < server.posts.size(); shown = list.getCount()) {
            list.setSelection(shown - 1);
            shadowOf(Looper.getMainLooper()).idle();
            list.setSelection(shown - 1); // still there in the next frame, before the page arrived
            int before = shown;
            waitFor(() -> list.getCount() > before);
        }
        list.setSelection(list.getCount() - 1);
        waitFor(() -> true);
        assertEquals(server.posts.size(), list.getCount());
        // Row i must hold the server's post at size - 1 - i, newest first.
        for (int i = 0; i < list.getCount(); i++) assertEquals(server.posts.get(server.posts.size() - 1 - i).message, text(list, i));
    }

    @Test
    public void postsPageToTheEndAndRefresh() {
        logIn("13800000001");
        while (server.posts.size() < 25) server.addPost(user("13800000002"), "帖子" + server.posts.size(), "");
        PostListActivity activity = posts();
        ListView list = list(activity);
        assertEquals(10, list.getCount());
        // each time the last row shows, the next page is asked for, until all arrived
        scrollToTheEnd(list);
        // back from sharing a post, the list loads anew and pages to the end again
        NevsApiServer.Post shared = server.addPost(user("13800000002"), "分享" + System.nanoTime(), "");
        // Setting the flag makes the list load anew when it resumes.
        Constant.POSTLIST_NEED_FLUSH = true;
        back(activity);
        waitFor(() -> list.getAdapter().getCount() > 0 && shared.message.equals(text(list, 0)));
        scrollToTheEnd(list);
        // back at the top, a pull reloads the first page, with the newest post on top
        NevsApiServer.Post post = server.addPost(user("13800000002"), "新帖" + System.nanoTime(), "");
        list.setSelection(0);
        waitFor(() -> true);
        pull((View) list.getParent());
        waitFor(() -> list.getAdapter().getCount() > 0 && post.message.equals(text(list, 0)));
        // A pull keeps only the first page, 10 rows with the newest on top.
        assertEquals(10, list.getAdapter().getCount());
    }

    /** Drags the list up by 300 px, as a finger scrolls it. */
    private static void scroll(ListView list) {
        // From y 400 up to 100.
        drag(list, 400, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListReloadsOnceAndScrollsMeanwhile() {
        logIn("13800000001");
        while (server.posts.size() < 25) server.addPost(user("13800000002"), "帖子" + server.posts.size(), "");
        PostListActivity activity = posts();
        ListView list = list(activity);
        Constant.POSTLIST_NEED_FLUSH = true; // back from sharing a post
        synchronized (server) { // the reload is answered after the user scrolled
            // The list reloads on resume, but the reply waits for the monitor until the scroll has
            // been made.
            back(activity);
            scroll(list);
        }
        settle();
        // Still 10 rows: the reload and the scroll together added no second page.
        assertEquals(10, list.getAdapter().getCount());
        synchronized (server) { // the reload is answered after the user scrolled and pulled again
            // Two pulls, one of them after a scroll and a jump to the top; all replies wait for
            // the monitor.
            pull((View) list.getParent());
            shadowOf(Looper.getMainLooper()).idle();
            scroll(list);
            list.setSelection(0);
            pull((View) list.getParent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        assertEquals(10, list.getAdapter().getCount());
        // The newest post is on top after the pulls resolve.
        assertEquals(server.posts.get(server.posts.size() - 1).message, text(list, 0));
    }

    @Test
    public void likeIsCountedByTheServerAndShownInTheRow() {
        logIn("13800000001");
        NevsApiServer.Post post = server.addPost(user("13800000002"), "点赞" + System.nanoTime(), "");
        View row = list(posts()).getChildAt(0);
        row.findViewById(R.id.bt_praise).performClick();
        // Waits for the success toast. The server has then counted one like, and the row shows 1.
        waitFor(() -> ShadowToast.showedToast("操作成功"));
        assertEquals(1, post.praises);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_praise_count)).getText().toString());
    }

    @Test
    public void rowFollowButtonTogglesOnTheServer() {
        logIn("13800000001");
        NevsApiServer.User me = user("13800000001");
        me.follows.clear();
        Activity first = nearby();
        first.findViewById(R.id.tv_woman).performClick();
        ListView found = tap(first, R.id.bt_serach).findViewById(R.id.lv_friend_list);
        waitFor(() -> found.getChildCount() > 0);
        Button follow = found.getChildAt(0).findViewById(R.id.bt_add_friend);
        follow.performClick();
        // Row labels differ from the profile's. They move between the follow and unfollow texts
        // only after the server answers.
        waitFor(() -> follow.getText().toString().equals("取关注"));
        assertEquals(Set.of(((FriendMessageDTO) found.getAdapter().getItem(0)).getUserid()), me.follows);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("+ 关注"));
        assertTrue(me.follows.isEmpty());
    }

    @Test
    public void aRecycledRowShowsAndSendsItsOwnUsersFollowState() {
        logIn("13800000001");
        NevsApiServer.User me = user("13800000001");
        me.follows.clear();
        ListView found = tap(nearby(), R.id.bt_serach).findViewById(R.id.lv_friend_list);
        waitFor(() -> found.getChildCount() > 1);
        View row = found.getChildAt(0);
        Button follow = row.findViewById(R.id.bt_add_friend);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("取关注"));
        // the row scrolled away is bound to the next owner, not followed yet: a tap follows them too
        found.getAdapter().getView(1, row, found);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        settle();
        // Two follows: the first owner from before, plus the owner now bound to the row.
        assertEquals(2, me.follows.size());
        found.getAdapter().getView(0, row, found);
        // Rebound to the first owner, the row shows it followed again.
        assertEquals("取关注", follow.getText().toString());
    }

    @Test
    public void searchMenuSwitchesSexAndAPullSearchesAll() {
        logIn("13800000003");
        Activity found = tap(nearby(), R.id.bt_serach);
        settle();
        // the menu searches by sex alone, any brand
        Toolbar toolbar = found.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_item2, 0); // 女
        settle();
        assertTrue(owners(found).contains("小李"));
        assertFalse(owners(found).contains("小王"));
        toolbar.getMenu().performIdentifierAction(R.id.action_item1, 0); // 男
        settle();
        assertTrue(owners(found).contains("小王"));
        assertFalse(owners(found).contains("小李"));
        // a pull searches all owners again
        pull(found.findViewById(R.id.swipeview));
        waitFor(() -> owners(found).containsAll(Arrays.asList("小王", "小李")));
    }
}
