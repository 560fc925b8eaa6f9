package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device stand-in: the phone that AndroidLauncher runs on under Robolectric. There is no GPU
 * here, so it plays the GPU (a GL that accepts every call, hands out ids and reports shaders
 * compiled) and the 480x800 screen, drives the frames, and delivers touches, the back key, the
 * clock and due alarms. The game itself runs for real.
 */
public class Device {

    /** Every GL call succeeds: created things get fresh ids, status queries answer 1 (done). */
    private static final InvocationHandler gpu = new InvocationHandler() {
        private int ids = 0;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof IntBuffer) {
                        ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                    }
                }
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) {
                return method.getName().equals("glGetError") ? 0 : ++ids;
            } else if (type == boolean.class) {
                return true;
            } else if (type == String.class) {
                return "";
            }
            return null;
        }
    };
    private static final GL20 gl20 = (GL20) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL20.class }, gpu);
    private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL10.class }, gpu);

    public static final int FPS = 60;

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher launcher;
    private AndroidGraphics graphics;

    /** The phone is switched on (its clock at the real time) and the app started. */
    public Device() {
        GameServer.start();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        start();
    }

    /** The activity is created and shown, then its surface appears: Game.create runs, then a frame. */
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(gl20);
        graphics.onSurfaceChanged(gl10, Game.width, Game.height);
        settle();
        frames(1);
    }

    /** One frame: 16 ms pass, due messages and alarms are delivered, the game renders. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm due;
        while ((due = alarms.peekNextScheduledAlarm()) != null && due.getTriggerAtMs() <= SystemClock.elapsedRealtime()) {
            alarms.fireAlarm(due);
        }
        graphics.onDrawFrame(gl10);
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
        settle();
    }

    public void waitSeconds(double seconds) {
        frames((int) Math.round(seconds * FPS));
    }

    /** A touch down and up at game coordinates (480x800, origin bottom-left). */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, Game.height - y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, Game.height - y, 0));
        frames(10);
    }

    public void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(10);
    }

    public void type(String text) {
        AndroidLauncher.cdkeyInput.setText(text);
        settle();
    }

    /**
     * Sets the wall clock to a time in GMT+8 ("yyyy-MM-dd HH:mm"), forward or back; Robolectric
     * keeps it as its uptime. Alarms, queued messages and the next frame keep the time they still
     * had to wait, as elapsed time does when a phone's clock is set.
     */
    public void clock(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long millis = format.parse(time).getTime();
        shadowOf(Looper.getMainLooper()).idle();
        long shift = millis - SystemClock.elapsedRealtime();
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        if (shift < 0) {
            ReflectionHelpers.setStaticField(ShadowPausedSystemClock.class, "currentUptimeNs", millis * 1000000);
            ReflectionHelpers.setStaticField(ShadowPausedSystemClock.class, "currentRealtimeNs", millis * 1000000);
            ReflectionHelpers.setStaticField(ShadowChoreographer.class, "nextVsyncTimeNanos", millis * 1000000);
            ReflectionHelpers.setField(Choreographer.getInstance(), "mLastFrameTimeNanos", millis * 1000000);
            for (Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); message != null;
                    message = ReflectionHelpers.getField(message, "next")) {
                message.when += shift;
            }
        } else {
            SystemClock.setCurrentTimeMillis(millis);
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            alarms.setRepeating(alarm.getType(), alarm.getTriggerAtMs() + shift, alarm.getIntervalMs(), alarm.operation);
        }
        settle();
    }

    /** The app goes to the background, and back. */
    public void pause() throws InterruptedException {
        controller.pause().stop();
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
        paused.await();
        settle();
    }

    public void resume() {
        controller.restart().resume();
        frames(2);
    }

    /**
     * The app is closed. libGDX waits for its GL thread to run the dispose, so once it is asked
     * for, a frame is queued there, after the pause that the GL thread runs first.
     */
    public void close() throws Exception {
        final Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
        destroy.setAccessible(true);
        Thread disposer = new Thread("device-dispose") {
            @Override
            public void run() {
                try {
                    while (!destroy.getBoolean(graphics)) {
                        Thread.sleep(1);
                    }
                } catch (Exception e) {
                    return;
                }
                ((GLSurfaceView) graphics.getView()).queueEvent(() -> graphics.onDrawFrame(gl10));
            }
        };
        disposer.start();
        if (!launcher.isFinishing()) {
            launcher.finish();
        }
        controller.pause().stop().destroy();
        disposer.join();
        settle();
    }

    /**
     * Requests that the game started on its own threads are answered; the game handles the replies
     * at its next frame.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        while (requestRunning() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }
}
