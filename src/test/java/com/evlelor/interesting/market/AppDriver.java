package com.evlelor.interesting.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.WelcomeActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Runs the app on Robolectric the way a phone would: starts the backend stand-in, launches
 * WelcomeActivity, follows every activity that the app itself starts or finishes (with results),
 * lets the app's timers and network answers run, and plays the user's taps and typing.
 */
public class AppDriver {

    /**
     * Points the app at the backend stand-in; call before Robolectric creates MyApplication. The
     * VM is named as a phone's, so that Retrofit answers on the main thread as it does there.
     */
    public static String startBackend() {
        System.setProperty("java.vm.name", "Dalvik");
        String url = BackendServer.ensureStarted();
        System.setProperty("app.base.url", url);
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
    private int toastsSeen;

    public AppDriver() {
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
        type("login_mobile", mobile).tap("获取验证码");
        type("login_code", lastSmsCode(mobile)).tap("登录");
        return this;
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
        } else {
            view.performClick();
        }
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

    public AppDriver back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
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

    public <T extends View> T view(String idName) {
        @SuppressWarnings("unchecked")
        T view = (T) find(idName, 1);
        return view;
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
        shadowOf(Looper.getMainLooper()).idle();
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
            // another app's screen (e.g. WeChat's), which this machine lacks
            System.out.println("[host] no app here has " + component.getClassName());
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
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root != null && root != decor && root.getVisibility() == View.VISIBLE
                    && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).token == decor.getWindowToken()) {
                roots.add(root);
            }
        }
        roots.add(decor);
        return roots;
    }

    private View find(String what, int n) {
        int[] count = {0};
        for (View root : roots()) {
            View found = find(root, what, n, count);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String what, int n, int[] count) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.equals(idName(view)) || (view instanceof TextView && what.contentEquals(((TextView) view).getText()))) {
            if (++count[0] == n) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what, n, count);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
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
}
