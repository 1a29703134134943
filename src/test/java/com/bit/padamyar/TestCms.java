/*
 * Shared helpers for the app tests. start() gives each server its own temporary copy of the sample
 * content, so write() never changes stubs/cms. idleUntil bridges the server's threads and the main
 * looper by polling.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import cms.CmsServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in CMS on a copy of stubs/cms, the app's preferences, looper idling. */
public final class TestCms {

	private TestCms() {
	}

	/** Copies stubs/cms to a new folder, serves it and points config_link at it. */
	public static CmsServer start() throws IOException {
		Path folder = Files.createTempDirectory("cms");
		// Only plain files at the top level are copied; subfolders are skipped.
		for (File f : new File("stubs/cms").listFiles()) {
			if (f.isFile()) {
				Files.copy(f.toPath(), folder.resolve(f.getName()));
			}
		}
		CmsServer server = new CmsServer(folder.toFile());
		// GetConfig reads config_link, so it posts to this server's /config.
		pref().edit().putString("config_link", server.url() + "/config").commit();
		return server;
	}

	/** Replaces a file of the server's content folder. */
	public static void write(CmsServer server, String name, String text) throws IOException {
		Files.write(server.folder().toPath().resolve(name), text.getBytes("UTF-8"));
	}

	/**
	 * The preferences named Padamyar, through which both the tests and Start read and write app
	 * settings.
	 */
	public static SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Padamyar",
				Context.MODE_PRIVATE);
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Each pass idles the looper first, so posted results run before the condition is checked,
		// then sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		// A last check after the deadline, which fails with this message unless the condition
		// became true during the final sleep.
		assertTrue("condition not met in 10 s", condition.getAsBoolean());
	}
}
