package com.app.speedometer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.app.speedometer.model.TrackPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    private static final String PRO_PACKAGE = "com.app.speedometer.pro";
    private static final String MARKET_URL = "market://";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    public static void openPlayPage(Context context) {
        openStore(context, "details?id=" + context.getPackageName());
    }

    public static void openDeveloperPage(Context context) {
        openStore(context, "search?q=pub:" + Uri.encode(context.getString(R.string.developer_name)));
    }

    public static void openPlayPagePro(Activity activity) {
        openStore(activity, "details?id=" + PRO_PACKAGE);
    }

    private static void openStore(Context context, String path) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + path)));
    }

    public static void shareAppLink(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_WEB_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    /** True unless this is the pro build, told by the running package. */
    public static boolean isFree() {
        // The check is an exact match on the running package name: com.app.speedometer gives true
        // and com.app.speedometer.pro gives false.
        return !PRO_PACKAGE.equals(App.Companion.getInstance().getPackageName());
    }

    public static String timeStampToString(long time, String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat state is shared between
        // callers. The device locale decides month names, as in the "dd MMMM yyyy" pattern used by
        // TracksAdapter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** A duration in ms as hours, minutes and seconds, HH:mm:ss. */
    public static String durationToString(long duration) {
        // Example: 3723500 ms becomes 3723 s, which prints as 01:02:03. Hours never wrap, so 90000
        // s prints 25:00:00 and 100 or more hours take extra digits.
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.75 is 44.0, so it rounds to 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Writes the points as a GPX track to external storage and offers the file to other apps. */
    public static void exportTrackGPX(String fileName, List<TrackPoint> trackPoints, Activity activity) {
        // UTC with a literal Z matches GPX time stamps. Locale.US keeps the digits ASCII.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"" + activity.getString(R.string.app_name)
                + "\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><trkseg>\n");
        for (TrackPoint p : trackPoints) {
            // Locale.US forces a dot as the decimal separator in every device locale. Seven
            // decimals keep degrees to roughly centimetre precision.
            gpx.append(String.format(Locale.US, "<trkpt lat=\"%.7f\" lon=\"%.7f\"><ele>%.1f</ele><time>%s</time></trkpt>\n",
                    p.getLatitude(), p.getLongitude(), p.getAltitude(), utc.format(new Date(p.getTime()))));
        }
        // The closing tags are appended only after all points, so an empty list still gives a
        // valid empty track segment.
        writeAndShare(fileName, gpx.append("</trkseg></trk>\n</gpx>\n"), "application/gpx+xml", activity);
    }

    /** Writes the points as a KML line to external storage and offers the file to other apps. */
    public static void exportTrackKML(String fileName, List<TrackPoint> trackPoints, Activity activity) {
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"
                + "<Placemark><LineString><altitudeMode>absolute</altitudeMode><coordinates>\n");
        for (TrackPoint p : trackPoints) {
            // KML coordinates put longitude before latitude, the reverse of the GPX attributes
            // above. The altitudeMode absolute setting reads the third value as height above sea
            // level.
            kml.append(String.format(Locale.US, "%.7f,%.7f,%.1f\n", p.getLongitude(), p.getLatitude(), p.getAltitude()));
        }
        writeAndShare(fileName, kml.append("</coordinates></LineString></Placemark>\n</kml>\n"), "application/vnd.google-earth.kml+xml", activity);
    }

    private static void writeAndShare(String fileName, CharSequence text, String type, Activity activity) {
        // fileName is taken relative to the external storage root. FileWriter truncates any
        // existing file of that name.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (Writer writer = new FileWriter(file)) {
            writer.append(text);
        } catch (IOException e) {
            // On a write failure the method stops here, so no chooser is shown.
            Log.e("Utils", "writeAndShare " + fileName, e);
            return;
        }
        // The authority must match a FileProvider declared as the package name plus ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, file.getName()));
    }
}
