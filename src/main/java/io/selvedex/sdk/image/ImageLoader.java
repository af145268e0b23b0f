/*
 * Loads an image over HTTP or from a drawable resource and decodes it as a Bitmap, scaled down by
 * a power of two toward a target size. decodeSampledBitmap first decodes only the bounds and
 * computes the sample size from them. It then rewinds the stream, or opens it again, and decodes
 * the pixels. A ConnectionHolder shared by both openings keeps the latest HTTP connection, so it
 * can be disconnected at the end. openImageStream picks the loading path from the URL prefix and
 * throws on failed requests or unsupported schemes.
 */
package io.selvedex.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.helper.DbUtils;
import io.selvedex.sdk.imagesource.ConnectionHolder;
import io.selvedex.sdk.imagesource.LengthTrackingStream;
import io.selvedex.sdk.imagesource.UriScheme;
import io.selvedex.sdk.network.ApiConnection;
import io.selvedex.sdk.utils.HttpConnectionUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public final Bitmap decodeSampledBitmap(String imageUrl, int targetWidth, int targetHeight) throws IOException {
        Bitmap bitmap;
        InputStream imageStream;
        ConnectionHolder holder = new ConnectionHolder(context);
        imageStream = openImageStream(imageUrl, holder);
        // Only the drawable path yields null, when opening the resource fails; the HTTP path
        // throws instead.
        if (imageStream == null) {
            AbxLog.d("imageStream is null", true);
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are kept, but the stream is read forward.
            BitmapFactory.decodeStream(imageStream, null, options);

            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            boolean streamReset = false;
            // reset can only return to an earlier position the stream kept; an IOException here
            // falls back to reopening.
            if (imageStream.markSupported()) {
                try {
                    imageStream.reset();
                    streamReset = true;
                } catch (IOException ignored) {
                }
            }
            // the stream could not be rewound, so it is opened again
            if (!streamReset) {
                DbUtils.closeQuietly(imageStream);
                // Reopening repeats the whole request, including redirects, and stores the new
                // connection in holder.
                imageStream = openImageStream(imageUrl, holder);
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(imageStream, null, options);

            if (bitmap == null) {
                AbxLog.e("can't decode image", true);
            } else {
                AbxLog.d("bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight(), true);
            }
        } finally {
            // Runs even when decoding throws, closing the current stream and disconnecting the
            // connection last stored in holder.
            DbUtils.closeQuietly(imageStream);
            if (holder.connection != null) {
                holder.connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Returns the largest power of two that keeps both decoded dimensions at or above the request.
     * For 4000x3000 with 1000x750 requested, the limits are 2000x1500: at 1 both hold, so it
     * becomes 2; at 2, 1000 and 750 still hold, so 4; at 4, 500 fails. The result is 4, giving
     * 1000x750. An image no larger than the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int sampleLimitHeight = height / 2;
            int sampleLimitWidth = width / 2;
            while ((sampleLimitHeight / inSampleSize >= reqHeight)
                    && (sampleLimitWidth / inSampleSize >= reqWidth)) {
                inSampleSize *= 2;
            }
        }

        AbxLog.d("scale = " + inSampleSize + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight, true);
        return inSampleSize;
    }

    public static InputStream openImageStream(String imageUrl, ConnectionHolder holder) throws IOException {
        UriScheme scheme = UriScheme.UNKNOWN;
        if (imageUrl != null) {
            for (UriScheme candidate : UriScheme.values()) {
                // The URL is lower-cased with Locale.US, so prefix matching ignores case, and the
                // first scheme in declaration order whose prefix matches wins. A null URL stays
                // UNKNOWN.
                if (imageUrl.toLowerCase(Locale.US).startsWith(candidate.uriPrefix)) {
                    scheme = candidate;
                    break;
                }
            }
        }
        InputStream imageStream = null;
        // ordinals 0 and 1 are loaded over HTTP, ordinal 5 from a drawable resource
        switch (scheme.ordinal()) {
            case 0:
            case 1:
                holder.connection = HttpConnectionUtils.createConnection(imageUrl, ApiConnection.HttpMethod.GET, null);
                // Follows up to five 3xx responses through the Location header; a sixth redirect
                // falls through to the 200 check and throws.
                for (int i = 0; holder.connection.getResponseCode() / 100 == 3 && i < 5; i++) {
                    holder.connection = HttpConnectionUtils.createConnection(holder.connection.getHeaderField("Location"), ApiConnection.HttpMethod.GET, null);
                }
                InputStream is;
                try {
                    is = holder.connection.getInputStream();
                } catch (IOException e) {
                    // Reads the error body to its end and closes it, then rethrows the original
                    // exception.
                    InputStream es = holder.connection.getErrorStream();
                    byte[] buffer = new byte[32 * 1024];
                    try {
                        while (es != null && es.read(buffer, 0, buffer.length) != -1) {
                        }
                    } catch (IOException ee) {
                    }finally {
                        DbUtils.closeQuietly(es);
                    }
                    throw e;
                }
                // Any code other than 200, 204 included, closes the stream and throws.
                if (holder.connection.getResponseCode() != 200) {
                    DbUtils.closeQuietly(is);
                    throw new IOException("Image request failed with response code " + holder.connection.getResponseCode());
                }
                int contentLen = holder.connection.getContentLength();
                // getContentLength gives -1 when the length is unknown, and that value is passed
                // through as is.
                imageStream = new LengthTrackingStream(new BufferedInputStream(is, 32 * 1024), contentLen);
                break;
            case 5:
                UriScheme drawableScheme = UriScheme.DRAWABLE;
                if (!imageUrl.toLowerCase(Locale.US).startsWith(drawableScheme.uriPrefix)) {
                    throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", imageUrl, drawableScheme.scheme));
                }
                // The rest of the URL after the prefix must be a decimal int; with "42" after the
                // prefix the resource id is 42. parseInt throws NumberFormatException for anything
                // else, and that exception is not caught here.
                String drawableIdString = imageUrl.substring(drawableScheme.uriPrefix.length());
                int drawableId = Integer.parseInt(drawableIdString);
                try {
                    // A failure to open the resource is logged and null is returned, which
                    // decodeSampledBitmap handles by returning null.
                    imageStream = holder.context.getResources().openRawResource(drawableId);
                } catch (Exception e) {
                    AbxLog.w(e, true);
                }
                break;
            default:
                throw new UnsupportedOperationException("doesn't supported uri. " + imageUrl);
        }
        return imageStream;
    }
}
