package com.torretro.dangjian.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Device stand-in: the phone's part and no more. It starts the app from its launcher activity in
 * Robolectric, lets time pass, starts the activities the app asks for and hands results back,
 * answers permission requests, and lets a person (or a test) read the screen, tap, type and go back.
 */
public class Phone {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> toasts = new ArrayList<>();
    private ShadowActivity.PermissionsRequest permission, answered;
    private int toastCount;
    /** The photo file the camera or the gallery gives next. */
    public String photo;
    /** The app's HTTP calls still running: the phone waits for them. */
    private static int busy() { // every client the app made: its Retrofit keeps the first one from test to test
        okhttp3.OkHttpClient client = com.torretro.dangjian.common.OKHttpManager.getOkHttpClient();
        if (client != null && !clients.contains(client)) clients.add(client);
        int n = 0;
        for (okhttp3.OkHttpClient c : clients) n += c.dispatcher().runningCallsCount();
        for (Thread t : Thread.getAllStackTraces().keySet()) // and its background work (RxJava)
            if (t.getName().startsWith("Rx") && t.getState() == Thread.State.RUNNABLE) n++;
        return n;
    }

    private static final List<okhttp3.OkHttpClient> clients = new ArrayList<>();

    public Phone() { // on the phone Retrofit hands replies to the main thread: it looks for a Dalvik VM once
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // its media scanner: a file handed to the camera keeps its own address
        android.content.ContentProvider media = new android.content.ContentProvider() {
            public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
                android.os.Bundle out = new android.os.Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
                return out;
            }
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = android.provider.MediaStore.AUTHORITY;
        media.attachInfo(app(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(info.authority, media);
        // its speaker: a sound plays as long as it lasts
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(length(sound), 0));
    }

    /** AMR frame sizes after each frame's header byte, by frame type. */
    private static final int[] AMR_FRAME = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    /** The length in ms of an AMR sound: 20 ms a frame after its 6-byte header. */
    private static int length(org.robolectric.shadows.util.DataSource sound) {
        try { // the data source keeps its address to itself
            java.lang.reflect.Field address = sound.getClass().getDeclaredField("dataSource");
            address.setAccessible(true);
            String at = (String) address.get(sound);
            byte[] amr;
            try (java.io.InputStream in = at.contains("://") ? new java.net.URL(at).openStream() : new java.io.FileInputStream(at)) {
                amr = in.readAllBytes();
            }
            int ms = 0;
            for (int i = 6; i < amr.length; i += 1 + AMR_FRAME[(amr[i] >> 3) & 15]) ms += 20;
            return ms;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot play " + sound, e);
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Phone start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    public Phone start(Intent intent) {
        try { // a new phone has granted nothing yet: the app asks
            shadowOf(app()).denyPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        open(intent, -1);
        step();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets time pass until the app is quiet: the main looper, the network and screen changes. */
    public Phone step() {
        long end = System.currentTimeMillis() + 60000;
        for (int round = 0, quiet = 0; (quiet < 6 || round < 15) && System.currentTimeMillis() < end; round++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = follow();
            quiet = changed || busy() > 0 ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        List<android.widget.Toast> shown = shadowOf(app()).getShownToasts();
        for (; toastCount < shown.size(); toastCount++) {
            View view = shown.get(toastCount).getView();
            toasts.add(view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return this;
    }

    private void open(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return; // the phone asks: allow(...)
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) { // another app: the camera and the gallery give the photo picked; the rest shows nothing here
                if (requestCode >= 0) shadowOf(top()).receiveResult(intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, outside(intent));
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                while (!stack.isEmpty()) stack.pop().destroy();
            android.content.pm.ActivityInfo info = intent.resolveActivityInfo(app().getPackageManager(), 0);
            if (info != null && info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK)
                for (ActivityController<? extends Activity> c : stack) // singleTask: the one there comes to the top, those above it close
                    if (c.get().getClass() == type) {
                        while (stack.peek() != c) stack.pop().destroy();
                        c.newIntent(intent).restart().resume();
                        return;
                    }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            // not an activity of this app: the phone has nothing to show for it
        }
    }

    /** Starts what the app asked for, closes what finished, and answers permission requests. */
    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        for (ShadowActivity.IntentForResult next; (next = top == null ? started(shadowOf(app()).getNextStartedActivity())
                : shadowOf(top).getNextStartedActivityForResult()) != null; top = top()) {
            if (top != null) shadowOf(app()).getNextStartedActivity(); // the same start, queued for the application too
            open(next.intent, next.requestCode);
            if (top == null && top() != null) shadowOf(top()).getNextStartedActivityForResult(); // and queued for results
            changed = true;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            boolean wasTop = c == stack.peek();
            stack.remove(c);
            Activity done = c.get();
            if (wasTop) c.pause();
            c.stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                Activity back = top();
                shadowOf(back).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.peek().restart().resume();
            }
            changed = true;
        }
        List<View> roots = windows(); // and the windows of the activities below the top: their pages load too
        for (ActivityController<? extends Activity> c : stack)
            if (!roots.contains(c.get().getWindow().getDecorView())) roots.add(c.get().getWindow().getDecorView());
        for (View root : roots) changed |= loaded(root);
        if (permissionRequest() != permission) {
            permission = permissionRequest();
            changed = true;
        }
        return changed;
    }

    private final java.util.Map<android.webkit.WebView, String> pages = new java.util.WeakHashMap<>();

    /** Each web view tells the app of each page it loads (a javascript: address only runs in the page): started, loaded, finished. */
    private boolean loaded(View v) {
        boolean changed = false;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) changed |= loaded(((ViewGroup) v).getChildAt(i));
        if (!(v instanceof android.webkit.WebView)) return changed;
        android.webkit.WebView web = (android.webkit.WebView) v;
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || url.startsWith("javascript:") || url.equals(pages.put(web, url))) return changed;
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        if (client != null) client.onPageStarted(web, url, null);
        if (chrome != null) chrome.onProgressChanged(web, 100);
        if (client != null) client.onPageFinished(web, url);
        return true;
    }

    /** The camera writes the photo where it is asked to; the gallery returns its Uri. */
    private Intent outside(Intent intent) {
        if (photo == null) return null;
        File file = new File(photo);
        photo = null;
        android.net.Uri out = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            if (out != null) try (java.io.OutputStream to = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                    : app().getContentResolver().openOutputStream(out)) {
                java.nio.file.Files.copy(file.toPath(), to);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return new Intent();
        }
        return new Intent().setData(android.net.Uri.fromFile(file));
    }

    private static ShadowActivity.IntentForResult started(Intent intent) {
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
    }

    /** The pending permission request, answered by allow(true|false). */
    public ShadowActivity.PermissionsRequest permissionRequest() {
        ShadowActivity.PermissionsRequest last = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        return last == answered ? null : last;
    }

    public Phone allow(boolean granted) {
        ShadowActivity.PermissionsRequest request = permissionRequest();
        if (request == null) throw new IllegalStateException("no permission request");
        int[] results = new int[request.requestedPermissions.length];
        if (granted) shadowOf(app()).grantPermissions(request.requestedPermissions);
        for (int i = 0; i < results.length; i++)
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        answered = request;
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        try { // the permission screen's answer goes back the way the system hands it to the activity
            java.lang.reflect.Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                    String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(top(), "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "phone");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return step();
    }

    /** The windows on screen, topmost first: a popup, dialogs, the top activity. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) roots.add(popup.getContentView());
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The first shown view, topmost window first, whose id name or text is the given one; NAME[N] is its
     * N-th row, page or child (from 1), and a path NAME[N]/KEY looks for KEY inside that. */
    public View find(String key) {
        return find(windows(), key);
    }

    private View find(List<View> roots, String key) {
        int path = key.indexOf("]/");
        if (path >= 0) return find(java.util.Collections.singletonList(find(roots, key.substring(0, path + 1))), key.substring(path + 2));
        if (key.matches(".*\\[\\d+]")) {
            View v = find(roots, key.substring(0, key.lastIndexOf('[')));
            int n = Integer.parseInt(key.substring(key.lastIndexOf('[') + 1, key.length() - 1)) - 1;
            View c = null;
            if (v instanceof AdapterView) c = ((AdapterView<?>) v).getChildAt(n - ((AdapterView<?>) v).getFirstVisiblePosition());
            else if (v instanceof androidx.recyclerview.widget.RecyclerView) c = ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager().findViewByPosition(n);
            else if (v instanceof androidx.viewpager.widget.ViewPager) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) // page n lies n page widths to the right
                    if (Math.round(((ViewGroup) v).getChildAt(i).getLeft() / (float) (v.getWidth() + ((androidx.viewpager.widget.ViewPager) v).getPageMargin())) == n) c = ((ViewGroup) v).getChildAt(i);
            } else if (v instanceof ViewGroup) c = ((ViewGroup) v).getChildAt(n);
            if (c == null) throw new IllegalArgumentException(key + ": no such row or child on screen\n" + screen());
            return c;
        }
        for (View root : roots) {
            View v = find(root, key, true);
            if (v == null) v = find(root, key, false);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing on screen is called " + key + "\n" + screen());
    }

    private View find(View v, String key, boolean exact) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || v instanceof EditText && key.equals(String.valueOf(((EditText) v).getHint())) || v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(key)
                : ((TextView) v).getText().toString().contains(key))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key, exact);
                if (found != null) return found;
            }
        return null;
    }

    public Phone tap(String key) {
        View v = find(key);
        for (View child = v; child.getParent() instanceof View && !child.isClickable(); child = (View) child.getParent()) // a clickable view in a row takes the tap itself
            if (child.getParent() instanceof AdapterView && !(child.getParent() instanceof android.widget.Spinner)) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                if (list.isEnabled()) list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return step();
            }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.isEnabled()) v.performClick(); // a disabled view does nothing
        return step();
    }

    /** Swipes the first shown pager to its next (or, backwards, previous) page. */
    public Phone swipe(boolean backwards) {
        for (View root : windows()) {
            androidx.viewpager.widget.ViewPager pager = first(root, androidx.viewpager.widget.ViewPager.class);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem() + (backwards ? -1 : 1));
                return step();
            }
        }
        throw new IllegalArgumentException("nothing on screen swipes");
    }

    private static <T> T first(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Swipes up on the named list or scroll view: it moves on by one screen. */
    public Phone scroll(String key) {
        View v = find(key);
        if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(v.getHeight());
        else v.scrollBy(0, v.getHeight());
        return step();
    }

    /** Touches the named rating bar on its N-th star, as a finger would. */
    public Phone rate(String key, int stars) {
        View v = find(key);
        int count;
        try {
            java.lang.reflect.Field f = v instanceof android.widget.RatingBar ? null : v.getClass().getDeclaredField("numberOfStars");
            if (f != null) f.setAccessible(true);
            count = f == null ? ((android.widget.RatingBar) v).getNumStars() : f.getInt(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(key + " is no rating bar");
        }
        float x = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) * (stars - 0.3f) / count;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        return step();
    }

    /** Pulls the named list down: the pull-to-refresh frame around it refreshes. */
    public Phone pull(String key) {
        for (View v = find(key); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v instanceof in.srain.cube.views.ptr.PtrFrameLayout) {
                ((in.srain.cube.views.ptr.PtrFrameLayout) v).autoRefresh();
                return step();
            } else if (v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) try { // let go far enough down: it spins and tells its listener
                java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).setRefreshing(true);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
                return step();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        throw new IllegalArgumentException(key + " is in no pull-to-refresh frame");
    }

    /** The web page on screen calls the app's JavaScript bridge: NAME.METHOD with its arguments as text. */
    public Phone js(String call, String... args) {
        android.webkit.WebView web = null;
        for (View root : windows()) if (web == null) web = first(root, android.webkit.WebView.class);
        if (web == null) throw new IllegalArgumentException("no web page on screen");
        Object bridge = shadowOf(web).getJavascriptInterface(call.substring(0, Math.max(call.indexOf('.'), 0)));
        if (bridge != null) for (java.lang.reflect.Method m : bridge.getClass().getMethods())
            if (m.getName().equals(call.substring(call.indexOf('.') + 1)) && m.getParameterCount() == args.length) try {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) { // a number or true/false from the page arrives as its parameter's type
                    Class<?> type = java.lang.invoke.MethodType.methodType(m.getParameterTypes()[i]).wrap().returnType();
                    values[i] = type == String.class ? args[i] : type.getMethod("valueOf", String.class).invoke(null, args[i]);
                }
                m.setAccessible(true); // the app's bridge class need not be public
                m.invoke(bridge, values);
                return step();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
            }
        throw new IllegalArgumentException("the page's bridge has no " + call + " with " + args.length + " arguments");
    }

    /** The launcher starts the app from its shortcut with that label. */
    public Phone shortcut(String label) {
        List<String> labels = new ArrayList<>();
        for (android.content.pm.ShortcutInfo s : app().getSystemService(android.content.pm.ShortcutManager.class).getDynamicShortcuts()) {
            if (label.equals(String.valueOf(s.getShortLabel()))) {
                open(new Intent(s.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), -1);
                return step();
            }
            labels.add(String.valueOf(s.getShortLabel()));
        }
        throw new IllegalArgumentException("no shortcut " + label + "; the app has: " + labels);
    }

    public Phone longTap(String key) {
        View v = find(key);
        for (View child = v; child.getParent() instanceof View && !child.isLongClickable(); child = (View) child.getParent()) // a row: its item long-click
            if (child.getParent() instanceof AdapterView && ((AdapterView<?>) child.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.getOnItemLongClickListener().onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
                return step();
            }
        View target = v;
        while (!target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (target.isLongClickable()) {
            target.performLongClick();
            return step();
        }
        // nothing long-clicks there: the finger stays on the view over a second (the microphone hears it), then lifts
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        step();
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        return step();
    }

    public Phone type(String key, String text) {
        View v = find(key);
        if (v instanceof ViewGroup) v = field((ViewGroup) v); // a box holding a field: its first field
        if (!(v instanceof EditText)) throw new IllegalArgumentException(key + " is no text field");
        v.requestFocus();
        ((EditText) v).setText(text);
        return step();
    }

    private static View field(ViewGroup box) {
        for (int i = 0; i < box.getChildCount(); i++) {
            View c = box.getChildAt(i);
            View f = c instanceof ViewGroup ? field((ViewGroup) c) : c;
            if (f instanceof EditText && f.isShown()) return f;
        }
        return box;
    }

    public Phone back() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        Dialog dialog = null;
        for (Dialog d : dialogs) if (d.isShowing()) dialog = d;
        if (popup != null && popup.isShowing()) popup.dismiss();
        else if (dialog != null) dialog.onBackPressed();
        else if (top() != null) { // the back key as the system delivers it: onKeyDown; unless the app took it there, onBackPressed
            android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
            if (!top().onKeyDown(down.getKeyCode(), down) || (down.getFlags() & android.view.KeyEvent.FLAG_START_TRACKING) != 0)
                top().onBackPressed();
        }
        return step();
    }

    /** The push service hands the app a notification: the broadcast its JPush receiver reads (extra: the JSON extra field). */
    public Phone push(String alert, String extra) {
        return deliver(new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app().getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_ALERT, alert).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID, 1));
    }

    /** Taps the app's newest notification: its broadcast reaches the receiver that asked for it. */
    public Phone openNotification() {
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty()) throw new IllegalStateException("no notification");
        return deliver(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
    }

    /** The system hands a broadcast to the receivers the app's manifest declares for it (Robolectric registers none). */
    private Phone deliver(Intent intent) {
        for (android.content.pm.ResolveInfo r : app().getPackageManager().queryBroadcastReceivers(intent, 0))
            try {
                ((android.content.BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app(), intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        return step();
    }

    /** Toasts shown since the last call. */
    public List<String> toasts() {
        List<String> shown = new ArrayList<>(toasts);
        toasts.clear();
        return shown;
    }

    /** The visible texts of the screen with their view ids, topmost window first. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            if (top != null && root != top.getWindow().getDecorView()) out.append("-- window --\n");
            dump(root, out, "");
        }
        if (permissionRequest() != null)
            out.append("[permission request: ").append(String.join(", ", permissionRequest().requestedPermissions)).append("] allow | deny\n");
        for (String t : toasts) out.append("[toast] ").append(t).append('\n');
        return out.toString();
    }

    private void dump(View v, StringBuilder out, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        if (!text.isEmpty() || id != null && (v instanceof ImageView || v.isClickable() || numbered(v))) {
            out.append(indent).append(id == null ? "" : "#" + id + " ").append(text);
            if (v instanceof android.widget.Checkable) out.append(((android.widget.Checkable) v).isChecked() ? " [x]" : " [ ]");
            out.append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out, indent + " ");
    }

    /** A group holding views with no id and no text of their own: tap NAME[N] reaches them. */
    private boolean numbered(View v) {
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (((ViewGroup) v).getChildAt(i).isShown() && idName(((ViewGroup) v).getChildAt(i)) == null && !(((ViewGroup) v).getChildAt(i) instanceof TextView)) return true;
        return false;
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Writes a PNG picture of the screen: the activity with its dialogs and popup drawn over it. */
    public void shot(File file) throws java.io.IOException {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i);
            canvas.save();
            if (v != decor) canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
