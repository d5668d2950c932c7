// Starts the app here: the API server stand-in on the sample data (stubs/data), then
// MainTabActivity under Robolectric (the Android host stand-in). It waits for the replies, leaves a
// screenshot of the home tab in target/home-tab.png and prints the texts it shows.
// Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package apistub;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.callback.AbstractAjaxCallback;
import com.galnovik.tour.snj.module.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer server = ApiServer.start(new File("stubs/data"));
		try {
			MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
			long quietSince = System.currentTimeMillis(), end = quietSince + 15000;
			while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
				if (AbstractAjaxCallback.getActiveCount() > 0) {
					quietSince = System.currentTimeMillis();
				}
			}
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			new File("target").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/home-tab.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/home-tab.png");
			printTexts(decor);
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
