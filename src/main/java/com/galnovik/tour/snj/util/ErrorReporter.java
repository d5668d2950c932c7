/*
 * Puts itself in front of the previous default handler. installReporter wraps whichever handler is
 * current, and each uncaught exception is appended to the crash log before being passed on to that
 * handler.
 */
package com.galnovik.tour.snj.util;

import com.galnovik.tour.snj.consts.Const;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 未捕获的异常写入 Const.APPPATH/crash.log，再交给原来的处理器.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler mDefault;

	private ErrorReporter(Thread.UncaughtExceptionHandler handler) {
		mDefault = handler;
	}

	public static void installReporter() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The instanceof check stops a repeated install from wrapping one reporter in another,
		// which would log each crash twice.
		if (!(current instanceof ErrorReporter)) {
			Thread.setDefaultUncaughtExceptionHandler(new ErrorReporter(current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The folder is created first because FileWriter fails when the parent is missing; the
		// append flag keeps earlier entries.
		new File(Const.APPPATH).mkdirs();
		try (PrintWriter out = new PrintWriter(new FileWriter(Const.APPPATH + "/crash.log", true))) {
			out.println(new Date() + " " + thread.getName());
			ex.printStackTrace(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failure to write the log is only printed, so the previous handler is still reached; a
		// null previous handler ends the chain here.
		if (mDefault != null) {
			mDefault.uncaughtException(thread, ex);
		}
	}
}
