// Starts the app as a phone would and shows its main screen: run with mvn -B test -Dtest=StartApp.
package device;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.PixelCopy;
import android.view.View;
import android.widget.TextView;

import com.welrevex.beatsify.MainActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Device.start();
        // Picasso loads the rows' album art on its own threads and hands it on in batches, 200 ms
        // apart by the device's clock, so that clock runs too.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(300);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }

        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        StringBuilder titles = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getCount(); i++) {
            // Only the first title is set off by a bare space; later ones are joined with " | ".
            titles.append(i == 0 ? " " : " | ").append(tabs.getPageTitle(i));
        }
        System.out.println(titles);
        System.out.println("Songs:");
        for (Object o : activity.songs) {
            Track t = (Track) o;
            System.out.println("  " + t.getTitle() + "  " + t.getFormattedDuration() + "  " + t.getArtist());
        }
        System.out.println("Player panel: " + ((TextView) activity.findViewById(R.id.title)).getText()
                + " - " + ((TextView) activity.findViewById(R.id.artist)).getText());

        View decor = activity.getWindow().getDecorView();
        // Laid out at the size of the bitmap below, so the copy fills it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawn view by view, as a device's hardware renderer does.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware");
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        File file = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
