/*
 * Drives a SurfaceView with a background thread that locks the surface canvas, lets the subclass
 * paint it through drawFrame and posts it, then sleeps about 16 ms before the next pass. A new
 * thread starts each time the surface is created. Surface destruction clears that thread's flags
 * under the shared renderLock, so the loop ends after its current sleep. The thread holds the view
 * only through a WeakReference, so it does not keep a discarded view reachable.
 */
package com.valrovia.todo.CustomView.WaveLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {
	public RenderThread renderThread;

	/**
	 * Static, so every RenderView and every render thread share this one monitor, and drawing a
	 * frame cannot interleave with a surface teardown.
	 */
	public static final Object renderLock = new Object();

	public RenderView(Context context) {
		this(context, null);
	}

	public RenderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		getHolder().addCallback(this);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// A fresh thread per surface, because a Thread that has finished cannot be started again.
		renderThread = new RenderThread(this);
		renderThread.running = true;
		renderThread.start();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Taking the lock makes destruction wait until any frame in progress has been posted.
		synchronized (renderLock) {
			renderThread.running = false;
			renderThread.stopped = true;
		}
	}

	public abstract void drawFrame(Canvas canvas);

	@Override
	public final void onWindowFocusChanged(boolean hasWindowFocus) {

	}

	public static final class RenderThread extends Thread {
		public final WeakReference<RenderView> viewRef;
		/**
		 * running gates drawing and stopped ends the loop; the loop reads running only inside
		 * renderLock.
		 */
		public boolean running = false;
		public boolean stopped = false;

		public RenderThread(RenderView view) {
			super("RenderThread");
			viewRef = new WeakReference<>(view);
		}

		@Override
		public final void run() {
			System.currentTimeMillis();

			while (!stopped) {
				synchronized (renderLock) {
					if (running) {
						RenderView view = viewRef.get();
						if (view != null) {
							// lockCanvas can return null while the surface is unusable, and then
							// this pass draws nothing.
							Canvas canvas = view.getHolder().lockCanvas();
							if (canvas != null) {
								view.drawFrame(canvas);
								view.getHolder().unlockCanvasAndPost(canvas);
							}
						} else {
							// A collected view turns drawing off; the loop keeps sleeping until
							// stopped is set.
							running = false;
						}
					}
				}
				// about one frame every 16 ms
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Returns null once the view has been collected.
		 */
		public final SurfaceHolder getSurfaceHolder() {
			RenderView view = viewRef.get();
			return view != null ? view.getHolder() : null;
		}
	}
}
