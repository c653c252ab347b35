/*
 * Before each test a fresh StubServer is started on a free loopback port and F.user is set from
 * its data, and after each test the server is stopped. until drives the paused main looper in
 * small steps while real threads answer requests. drag builds a four-event touch gesture and
 * dispatches it straight to a view.
 */
package cn.com.tx.aus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.stub.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared by the tests and the start command: the stub server, the signed-in user, waiting for
 * the background requests, and a finger's drag.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunSupport {
	/**
	 * A new instance is made for every test and re-reads the data, so a post added in one test
	 * never shows up in the next.
	 */
	protected StubServer stub;

	@Before
	public void startStub() throws Exception {
		stub = StubServer.start();
		// Sign-in stand-in: the stub's first user, a man in 北京 who is no VIP.
		F.user = user(0);
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	protected UserDo user(int index) {
		// Converts the index-th user of the stub data to a UserDo, so tests compare against the
		// records the server answers with.
		return stub.users.getObject(index, UserDo.class);
	}

	/** Runs the main looper, with its frames, until done holds, or fails after ten seconds. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// The deadline uses the wall clock, because the server and the request threads run in real
		// time whatever the looper's clock says.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Moves the looper clock on by 20 ms and runs what falls due, so posted callbacks and
			// frames advance between checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives background threads real time to reply before the next check.
			Thread.sleep(10);
		}
	}

	/** A finger's drag of dx, dy pixels from the middle of view. */
	public static void drag(View view, float dx, float dy) {
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		// These are the fractions of the full move for each event. With dy -200 on a 400-high
		// view, y goes 200, 100, 0, 0.
		float[] steps = { 0, 0.5f, 1, 1 };
		for (int i = 0; i < actions.length; i++) {
			// The events are 20 ms apart, so the view sees a gesture with a speed rather than a
			// single jump.
			MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], x + dx * steps[i],
					y + dy * steps[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs whatever the gesture posted to the main looper before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
