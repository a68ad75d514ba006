/*
 * Receives the scan completion callback and does nothing with it; it exists only to fill the
 * required listener argument.
 */
package cn.bmob.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String source, Uri uri) {
    }
}
