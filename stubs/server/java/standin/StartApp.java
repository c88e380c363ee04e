/*
 * Stand-in for the device's launcher: starts the app's launcher activity (MainActivity, through
 * MyApp's test version, which points the app at the stand-in server) under Robolectric, the app's
 * host, and prints what the home screen shows once its ad banner has loaded. Run by the README's start command.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlerex.Backend;
import com.dorlerex.R;
import com.dorlerex.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void launch() throws IOException {
        // Unlike a device launcher, which sends a launch intent for the system to resolve,
        // Robolectric builds MainActivity directly, and setup() drives it through create, start,
        // resume and visible on the test thread before returning.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = home.findViewById(R.id.tvCurrentProgram);
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        FrameLayout ad = home.findViewById(R.id.bannerAdContainer);
        Backend.waitUntil("home", () -> title.getText().length() > 0 && rows.getAdapter().getItemCount() > 0
                && ad.getChildCount() > 0 && ((ImageView) ad.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        System.out.println("Server: " + Backend.server().baseUrl());
        System.out.println("On air: " + title.getText() + " ("
                + ((TextView) home.findViewById(R.id.tvDuration)).getText() + ")");
        View root = home.getWindow().getDecorView();
        Backend.layout(root, 1080, 1920);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
            rows.getAdapter().bindViewHolder(row, i);
            System.out.println("Schedule: " + text(row.itemView));
        }
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png");
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String part = text(group.getChildAt(i));
                if (!part.isEmpty()) {
                    line.append(line.length() > 0 ? "  " : "").append(part);
                }
            }
        }
        return line.toString();
    }
}
