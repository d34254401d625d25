package com.evlelor.interesting.market;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.CameraActivity;
import com.evlelor.interesting.market.controller.activity.WelcomeActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

/**
 * Runs the app on Robolectric the way a phone would: starts the backend stand-in, launches
 * WelcomeActivity, follows every activity that the app itself starts or finishes (with results),
 * lets the app's timers and network answers run, and plays the user's taps and typing.
 */
public class AppDriver {

    /**
     * A tall phone's screen, for {@code @Config(qualifiers = AppDriver.TALL_PHONE)}: a list's first
     * page is laid out whole, so a test sees all its rows.
     */
    public static final String TALL_PHONE = "h2400dp";

    /**
     * Points the app at the backend stand-in; call before Robolectric creates MyApplication. The
     * VM is named as a phone's, so that Retrofit answers on the main thread as it does there. The
     * phone's network reaches other hosts (the storage's image hosts that the code names) through
     * the stand-in.
     */
    public static String startBackend() {
        System.setProperty("java.vm.name", "Dalvik");
        String url = BackendServer.ensureStarted();
        System.setProperty("app.base.url", url);
        System.setProperty("wx.api.url", url);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(url).getPort()));
        return url;
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private String lastToast;
    /** The last request that the app handed to the WeChat app, not yet answered. */
    private Intent toWeChat;
    private int toastsSeen;

    /**
     * A phone for one test. Its frames come as the clock moves, as on a phone (Robolectric's
     * choreographer paused): a screen that asks for a new layout from each layout pass, as
     * PbTonggaoActivity's form does, would never finish with back-to-back frames.
     */
    public AppDriver() {
        ShadowChoreographer.setPaused(true);
        // the phone has the WeChat app, to which the app hands its sign-in, share and pay requests
        // (signed, as every installed app is; not with WeChat's own signature)
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // SpUtils keeps the preferences of the first application of this JVM; each test has its own
        try {
            java.lang.reflect.Field preferences = SpUtils.class.getDeclaredField("sharedPreferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SpUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Starts the app from its launcher screen (again, after the screens shown so far close). */
    public AppDriver start() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.get().finish();
            stack.get(i).controller.pause().stop().destroy();
        }
        stack.clear();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        welcome.setup();
        stack.add(new Screen(welcome, null, -1));
        // the welcome screen's own timer (2 s) decides where to go
        settle(2.5);
        return this;
    }

    /**
     * A first run up to the main screen as a user does it: accepts the privacy dialog, enters from
     * the guide and logs in on the login screen with the code that the stand-in texts.
     */
    public AppDriver login(String mobile) {
        start();
        tap("同意").tap("立即体验");
        return logInWithSmsCode(mobile);
    }

    /** On the login screen: types the mobile, asks for a code and logs in with the one the stand-in texts. */
    public AppDriver logInWithSmsCode(String mobile) {
        type("login_mobile", mobile).tap("获取验证码");
        type("login_code", lastSmsCode(mobile)).tap("登录");
        return this;
    }

    /** A new phone logged in from the start (see {@link #login}), on the main screen with the first-time tip closed. */
    public static AppDriver loggedIn(String mobile) {
        return new AppDriver().login(mobile).tap("close");
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Lets the main looper's timers run for the given seconds, with network answers arriving. */
    public AppDriver waitFor(double seconds) {
        settle(seconds);
        return this;
    }

    public AppDriver tap(String what) {
        return tap(what, 1);
    }

    /** Taps the n-th shown view whose id name or text is {@code what}. */
    public AppDriver tap(String what, int n) {
        View view = find(what, n);
        if (view == null) {
            throw new IllegalStateException("nothing shown as '" + what + "' on " + describe());
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            // a row of a list or grid: the list hands the click to its item listener
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (target.isClickable()) {
            target.performClick();
        }
        // else nothing takes the touch, as a view made unclickable takes none on a phone
        settle(1);
        return this;
    }

    public AppDriver type(String idName, String text) {
        View view = find(idName, 1);
        if (text.startsWith("{sms:") && text.endsWith("}")) {
            text = lastSmsCode(text.substring(5, text.length() - 1));
        }
        if (!(view instanceof EditText)) {
            throw new IllegalStateException("no text field '" + idName + "' on " + describe());
        }
        ((EditText) view).setText(text);
        settle(0.2);
        return this;
    }

    /** The phone's back key: it closes the popup window on top (one that takes keys), else the dialog, else the screen. */
    public AppDriver back() {
        Dialog dialog = topDialog();
        List<View> popups = popups();
        View popup = popups.isEmpty() ? null : popups.get(0);
        if (popup != null && (((WindowManager.LayoutParams) popup.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle(1);
        return this;
    }

    /**
     * The phone's font size set larger in its settings while the app is shown: Android makes the
     * shown screen again from its saved state, as for each setting that its manifest entry doesn't handle.
     */
    public AppDriver largerFont() {
        android.content.res.Configuration config = new android.content.res.Configuration(
                RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.fontScale *= 1.3f;
        stack.get(stack.size() - 1).controller.configurationChange(config).visible();
        settle(1);
        return this;
    }

    /** The toast shown by the last step, or null. */
    public String lastToast() {
        return lastToast;
    }

    /** The last SMS code that the backend stand-in sent, as the user's phone shows it. */
    public static String lastSmsCode(String mobile) {
        return BackendServer.get().store().lastCode(mobile);
    }

    /** The first shown view whose id name or text is {@code what}, or null. */
    public <T extends View> T view(String what) {
        return view(what, 1);
    }

    /** The n-th shown view whose id name or text is {@code what} (counted as {@link #tap} counts), or null. */
    public <T extends View> T view(String what, int n) {
        @SuppressWarnings("unchecked")
        T view = (T) find(what, n);
        return view;
    }

    /** The text of the first shown view whose id name or text is {@code what}; fails, showing the screen, if none is. */
    public String text(String what) {
        return text(what, 1);
    }

    /** The text of the n-th shown view whose id name or text is {@code what}; fails, showing the screen, if none is. */
    public String text(String what, int n) {
        TextView view = view(what, n);
        assertNotNull(what + " #" + n + " not shown on " + describe(), view);
        return view.getText().toString();
    }

    /** The shown views whose id name or text is {@code what}, in the windows that {@link #tap} looks in, in its order. */
    public List<View> all(String what) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            found.addAll(all(root, what));
        }
        return found;
    }

    /** The shown views in {@code root} whose id name or text is {@code what}, in screen order. */
    public static List<View> all(View root, String what) {
        List<View> found = new ArrayList<>();
        collect(root, what, found);
        return found;
    }

    private static void collect(View view, String what, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (what.equals(idName(view)) || (view instanceof TextView && what.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), what, found);
            }
        }
    }

    /** The texts of the shown views in {@code root} whose id name is {@code idName}, in screen order. */
    public static List<String> texts(View root, String idName) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, idName)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Taps the first view in {@code root} shown as {@code what} (or its clickable parent), as {@link #tap} does on the whole screen. */
    public AppDriver tapIn(View root, String what) {
        List<View> found = all(root, what);
        if (found.isEmpty()) {
            throw new IllegalStateException("nothing shown as '" + what + "' on " + describe());
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(1);
        return this;
    }

    /** Answers the date picker dialog that the screen shows with that day (month 1 to 12) and its OK button. */
    public AppDriver pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0.5);
        return this;
    }

    /**
     * The keyboard's Enter in the text field shown as {@code what}: the field's editor action where
     * the keyboard shows one on that key, else the Enter key itself.
     */
    public AppDriver enter(String what) {
        TextView field = shown(what, 1);
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action > EditorInfo.IME_ACTION_NONE) {
            field.onEditorAction(action);
        } else {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
        settle(1);
        return this;
    }

    /**
     * A finger moved by (dx, dy) over the shown part of the view, from the edge opposite to the
     * move (from its middle where it doesn't move that way), in ten moves, through the window as a
     * phone hands touches on: a pull (dy > 0), a push up, a swipe sideways.
     */
    public AppDriver swipe(View view, int dx, int dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = dx < 0 ? shown.right - 10 : dx > 0 ? shown.left + 10 : shown.exactCenterX();
        float y = dy < 0 ? shown.bottom - 10 : dy > 0 ? shown.top + 10 : shown.exactCenterY();
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 170, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // a second of frames: a pager's or a swipe menu's scroll moves on as each frame is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        settle(1);
        return this;
    }

    /** Pulls the list or refresh layout shown as {@code what} down from its top, to refresh it. */
    public AppDriver pull(String what) {
        View view = onScreen(what, 1);
        return swipe(view, 0, dp(view, 300));
    }

    /** Pushes the list or refresh layout shown as {@code what} up from its bottom, to load more. */
    public AppDriver more(String what) {
        View view = onScreen(what, 1);
        return swipe(view, 0, -dp(view, 300));
    }

    /** Swipes the n-th shown view named {@code what} leftwards over most of its width (a banner's next page, a row's swipe menu). */
    public AppDriver swipeLeft(String what, int n) {
        View view = onScreen(what, n);
        return swipe(view, -view.getWidth() * 4 / 5, 0);
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density);
    }

    /** A long press on the n-th shown view named {@code what} (or its parent that takes long presses). */
    public AppDriver longPress(String what, int n) {
        View view = shown(what, n);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle(1);
        return this;
    }

    /** A touch on the n-th link (a clickable span) in the text shown as {@code what}, where the text draws it. */
    public AppDriver link(String what, int n) {
        TextView text = shown(what, 1);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        Arrays.sort(links, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        assertTrue("no link #" + n + " in '" + spanned + "'", links.length >= n);
        int at = spanned.getSpanStart(links[n - 1]);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        float x = (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2
                + text.getTotalPaddingLeft() - text.getScrollX();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop() - text.getScrollY();
        long time = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle(1);
        return this;
    }

    /** The text on the phone's clipboard. */
    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // ---- waiting in real time ----

    /** Sleeps this (the test's) thread for that much real time; the app's own threads go on meanwhile. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Lets the app run until the condition holds, for work that the app does on its own threads in
     * real time (uploads, an SDK's answer): the app's clock in steps of 0.1 s with 30 ms of real
     * time between them, for 10 s of real time at the most; fails, showing the screen, if it never holds.
     */
    public AppDriver until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            sleep(30);
            settle(0.1);
        }
        assertTrue("still waiting on " + describe(), condition.getAsBoolean());
        return this;
    }

    /** Lets the picked pictures upload (on the app's threads, in real time) until the album (CameraActivity) closes. */
    public AppDriver awaitUploads() {
        return until(() -> !(current() instanceof CameraActivity));
    }

    /** In the album (CameraActivity): picks its first n cells, goes on and waits for their uploads. */
    public AppDriver pickFromAlbum(int n) {
        for (int i = 1; i <= n; i++) {
            tap("album_img", i);
        }
        tap("next");
        return awaitUploads();
    }

    // ---- the stand-in's state, as other phones and admins make it ----

    /** The backend stand-in's data. */
    public static Store store() {
        return BackendServer.get().store();
    }

    /** Another phone's user (made as the stand-in's sign-up makes one) with that identity, certified as an admin would. */
    public static Store.User certifiedUser(String mobile, String nickName, String identity) {
        Store.User user = store().newUser(mobile, nickName);
        user.put("identity", identity);
        store().approve(user);
        return user;
    }

    /** An admin passes the certification of that identity that the user of that mobile applied for. */
    public static Store.User certify(String mobile, String identity) {
        Store.User user = store().userByMobile(mobile);
        user.put("identity", identity);
        store().approve(user);
        return user;
    }

    /** The stored upload that an address the app made of a storage key names, or null. */
    public static Map<String, Object> uploaded(String url) {
        return store().first("uploads", "key", url.substring(url.lastIndexOf('/') + 1));
    }

    /** A row as the store holds one: keys and values in turn. */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    /** The day that many days from today, as the app writes days (yyyy-MM-dd). */
    public static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    // ---- the phone's pictures and videos ----

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Mounts the phone's shared storage, as a phone has it (Robolectric's starts unmounted). */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Writes a PNG of that size in that colour (ARGB) to the file, making its folder. */
    public static File writePng(File file, int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Writes the start of an MP4 file (its ftyp box), as much as the app reads of a video, making its folder. */
    public static File writeMp4(File file) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A 1x1 PNG in the phone's Pictures folder, not in its media store: what the forms' image grid picker lists. */
    public static File pictureInPicturesFolder(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Pictures in the device's gallery, as a phone that took them has them: the storage mounted and
     * n 8x8 PNGs (photo0.png, photo1.png, ...) in Robolectric's media store.
     */
    public static void galleryPictures(int n) {
        mountStorage();
        for (int i = 0; i < n; i++) {
            writePng(mediaStoreFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo" + i + ".png", "image/png", null),
                    8, 8, Color.rgb(40 * i, 100, 200));
        }
    }

    /** A 16x16 photo of that colour in Robolectric's media store (under Pictures/, which the album lists) and in the Pictures folder. */
    public static void galleryPhoto(String name, int colour) {
        galleryPhoto(name, colour, 16, 16);
    }

    /** A photo of that colour and size, where the one above puts it. */
    public static void galleryPhoto(String name, int colour, int width, int height) {
        File stored = mediaStoreFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png",
                Environment.DIRECTORY_PICTURES + "/");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (File file : new File[]{stored, new File(pictures, name)}) {
            writePng(file, width, height, colour);
        }
    }

    /** A video in the device's gallery (the storage mounted), with the frame that the device's decoder gives for it. */
    public static File galleryVideo(String name) {
        mountStorage();
        File file = writeMp4(mediaStoreFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", null));
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (long time : new long[]{-1, 0, 1}) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), time, frame);
        }
        return file;
    }

    /** This phone plays every video it is given, ten seconds long (Robolectric's player knows none by itself). */
    public static void playsVideos() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Puts an entry into Robolectric's media store and returns its file (not yet written; its folder made). */
    private static File mediaStoreFile(Uri collection, String name, String mimeType, String relativePath) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (relativePath != null) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        }
        Uri uri = resolver.insert(collection, values);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /**
     * Puts a small media store in place of Robolectric's (as {@link DeviceMedia}), listing these
     * picture files and MP4 videos.
     */
    public static void deviceMediaStore(List<String> images, List<String> videos) {
        DeviceMedia.images.clear();
        DeviceMedia.images.addAll(images);
        DeviceMedia.videos.clear();
        DeviceMedia.videos.addAll(videos);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    /**
     * A phone's media store: its pictures, whose data column comes as the platform gives it (bytes
     * ending in a zero), and its MP4 videos.
     */
    public static class DeviceMedia extends ContentProvider {
        static final List<String> images = new ArrayList<>();
        static final List<String> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            if (uri.getPath().contains("/images/")) {
                for (String path : images) {
                    byte[] bytes = path.getBytes();
                    cursor.addRow(new Object[]{Arrays.copyOf(bytes, bytes.length + 1)});
                }
            } else if (uri.getPath().contains("/video/") && args != null && Arrays.asList(args).contains("video/mp4")) {
                for (String path : videos) {
                    cursor.addRow(new Object[]{path});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- the WeChat app's part ----

    /**
     * What the WeChat app does when the user agrees to the sign-in request that the app handed to
     * it: opens the app's WXEntryActivity through the SDK's channel with a SendAuth answer (a new
     * code, the request's state); then lets the app go on until that screen closes.
     */
    public AppDriver weChatAgrees() {
        assertNotNull("the app handed no sign-in request to WeChat", toWeChat);
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        toWeChat = null;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-" + java.util.UUID.randomUUID();
        resp.state = req.state;
        resp.transaction = req.transaction;
        return weChatAnswers(resp);
    }

    /** The WeChat app's answer to a request of this app: WXEntryActivity opened with it, followed until it closes. */
    public AppDriver weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, args);
        settle(0.1);
        return until(() -> !(current() instanceof WXEntryActivity));
    }

    // ---- following the app ----

    /** Lets the app's clock run the given seconds in steps, waiting for network answers between them. */
    private void settle(double seconds) {
        int steps = Math.max(1, (int) Math.round(seconds * 10));
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            awaitNetwork();
        }
        // and the frame that the last answers asked for: frames come a frame's time after the ask
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        follow();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            lastToast = ShadowToast.getTextOfLatestToast();
        } else {
            lastToast = null;
        }
    }

    private static int runningCalls() {
        return ServiceClient.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + BackendServer.get().inFlight();
    }

    private void awaitNetwork() {
        for (int i = 0; i < 1000 && runningCalls() > 0; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // finished screens go away, handing their result to the screen that asked for it
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    stack.remove(i);
                    ShadowActivity shadow = shadowOf(activity);
                    if (!activity.isDestroyed()) {
                        screen.controller.pause().stop().destroy();
                    }
                    if (screen.caller != null && screen.requestCode >= 0 && stack.contains(screen.caller)) {
                        shadowOf(screen.caller.controller.get()).callOnActivityResult(
                                screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    if (i == stack.size() && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).controller.restart().resume();
                    }
                    changed = true;
                }
            }
            ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            if (next != null) {
                launch(next.intent, next.requestCode);
                changed = true;
            }
        }
    }

    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // the user allows what the app asks for
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            current().onRequestPermissionsResult(requestCode, names, results);
            return;
        }
        if (component == null) {
            System.out.println("[host] no activity here handles " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // another app's screen (e.g. WeChat's), which this phone lacks
            System.out.println("[host] handed to " + component.getPackageName() + ", whose screen isn't here: " + component.getClassName());
            if (ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME.equals(component.getPackageName())) {
                toWeChat = intent;
            }
            return;
        }
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (caller != null && !caller.controller.get().isFinishing()) {
            caller.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(controller, caller, requestCode));
        controller.setup();
        if (caller != null && !caller.controller.get().isFinishing()) {
            caller.controller.stop();
        }
    }

    // ---- looking at the screen ----

    /** The dialog shown over the foreground activity, if any. */
    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && owner == current()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The windows over the foreground activity (its dialog, its popups), then the activity's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (current() == null) {
            return roots;
        }
        View decor = current().getWindow().getDecorView();
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.addAll(popups());
        roots.add(decor);
        return roots;
    }

    /** The popup windows shown over the foreground activity, the top one first. */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        View decor = current() == null ? null : current().getWindow().getDecorView();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; decor != null && i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root != null && root != decor && root.getVisibility() == View.VISIBLE
                    && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).token == decor.getWindowToken()) {
                popups.add(root);
            }
        }
        return popups;
    }

    /**
     * The n-th shown view whose id name or text is {@code what}; where none is and {@code what} is
     * NAME/N (NAME/N/M...), the N-th child shown within the view NAME (and so on down).
     */
    private View find(String what, int n) {
        List<View> found = all(what);
        if (found.isEmpty() && what.matches(".+(/\\d+)+")) {
            String[] path = what.split("/");
            String name = what.substring(0, what.length() - path[path.length - 1].length() - 1);
            View parent = find(name, n);
            return parent instanceof ViewGroup ? shownChild((ViewGroup) parent, Integer.parseInt(path[path.length - 1])) : null;
        }
        return n >= 1 && found.size() >= n ? found.get(n - 1) : null;
    }

    /** The n-th child of the group that is visible within the group's bounds (a pager's shown page, not the pages beside it). */
    private static View shownChild(ViewGroup group, int n) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getRight() > group.getScrollX()
                    && child.getLeft() < group.getScrollX() + group.getWidth()
                    && child.getBottom() > group.getScrollY() && child.getTop() < group.getScrollY() + group.getHeight()
                    && --n == 0) {
                return child;
            }
        }
        return null;
    }

    /** The n-th view named {@code what} that a finger can touch, passing over those scrolled or paged out of sight. */
    private View onScreen(String what, int n) {
        List<View> found = all(what);
        found.removeIf(view -> !view.getGlobalVisibleRect(new Rect()));
        return found.size() >= n ? found.get(n - 1) : shown(what, n);
    }

    /** The n-th shown view named {@code what} (counted as {@link #tap} counts); fails, showing the screen, if none is. */
    private <T extends View> T shown(String what, int n) {
        T view = view(what, n);
        if (view == null) {
            throw new IllegalStateException("nothing shown as '" + what + "' on " + describe());
        }
        return view;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The foreground activity, its dialog, the shown views with id names and texts, the last toast. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = 0; i < roots.size() - 1; i++) {
            Dialog dialog = topDialog();
            out.append("  [").append(dialog != null && dialog.getWindow().getDecorView() == roots.get(i)
                    ? "dialog " + dialog.getClass().getSimpleName() : "window").append("]\n");
            describe(roots.get(i), out, "    ");
        }
        if (activity != null) {
            describe(activity.getWindow().getDecorView(), out, "  ");
        }
        if (lastToast != null) {
            out.append("  [toast] ").append(lastToast).append('\n');
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof EditText) {
            text = "[" + ((EditText) view).getText() + "]" + (((EditText) view).getHint() == null ? "" : " hint: " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = ((TextView) view).getText().toString().replace('\n', ' ');
            if (view instanceof CompoundButton) {
                text += ((CompoundButton) view).isChecked() ? " (on)" : " (off)";
            }
        }
        if (id != null || text != null) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent + " ");
            }
        }
    }

    /** Draws the foreground screen to a PNG where Robolectric can draw; returns false where it can't. */
    public boolean snapshot(File file) {
        try {
            View root = current().getWindow().getDecorView();
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    // ---- fixtures that several tests share ----

    /**
     * A tap as a user makes it on the mode.libs screens, which ignore a tap within 800 ms (real
     * time) of the one before: this one comes after that.
     */
    public static AppDriver tap(AppDriver app, String what) {
        long wait = mode.libs.utils.ModeLibsConfig.clickTime + 850 - System.currentTimeMillis();
        if (wait > 0) {
            sleep(wait);
        }
        return app.tap(what);
    }

    /** Another user's work (a photographer's), as the server holds it: the app can't make another user's content. */
    public static Map<String, Object> othersWork(String mobile, String title, boolean video) {
        Store.User author = certifiedUser(mobile, "作者" + mobile.substring(7), "PC");
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("userId", author.id());
        work.put("title", title);
        work.put("content", title + "的作品介绍");
        work.put("styles", java.util.Collections.singletonList("1"));
        work.put("environment", "Fashion_portrait");
        work.put("province", "上海市");
        work.put("city", "上海市");
        work.put("price", "500");
        work.put("promise", "准时交片");
        work.put("productionTime", "2024-05-01");
        work.put("showImage", "ref/" + mobile + "-1.png");
        work.put("imageList", video ? new ArrayList<>() : Arrays.asList("ref/" + mobile + "-1.png", "ref/" + mobile + "-2.png"));
        work.put("infoImgList", java.util.Collections.singletonList("ref/" + mobile + "-3.png"));
        work.put("videoKey", video ? "ref/" + mobile + ".mp4" : "");
        work.put("status", video ? 1 : 2);
        work.put("category", "PC");
        work.put("views", 0);
        return store().insert("works", work);
    }

    /**
     * A verified user's announcement form from the Publish tab (the Mine tab first, as the app
     * learns the certification there), filled in but for its price and pictures: a child model
     * wanted, applications until 2031-06-01, the shoot on 2031-06-02 in Shanghai's Jing'an
     * district. The album holds two pictures.
     */
    public static AppDriver announcementForm(String mobile, String title, String type) {
        galleryPictures(2);
        AppDriver app = loggedIn(mobile);
        store().approve(store().userByMobile(mobile));
        app.tap("btn_nav5").tap("btn_nav3").tap("publish_tonggao");
        return fillAnnouncementForm(app, mobile, title, type);
    }

    /** On the announcement form: fills it in as {@link #announcementForm} does. */
    public static AppDriver fillAnnouncementForm(AppDriver app, String mobile, String title, String type) {
        app.type("etTgtitle", title);
        tap(app, "incTgRole").tap("童模").tap("tvConfirm");
        tap(app, "incTgType").tap(type).tap("tvConfirm");
        tap(app, "incTgLimitTime");
        app.pickDate(2031, 6, 1);
        tap(app, "incTgPhotoTime");
        app.pickDate(2031, 6, 2);
        tap(app, "incTgCity");
        app.tap("上海市").tap("上海市").tap("静安区");
        return app.type("etTgPeople", "王老师").type("etTgPhone", mobile).type("etTgDetail", title + "，需要4-6岁童模");
    }
}
