/*
 * onCreate reads the UpdateInfo extra and the downloader's config, fills in the texts and wires
 * three buttons to onClick. The left button calls download, which runs a DownloadTask on a new
 * thread with the shared callback field. That callback switches to the UI thread to move the
 * progress bar, to call install when the download completes, or to show the retry state on pause.
 * install hands the file to the system installer, reports the outcome to Update and closes the
 * activity.
 */
package com.dalsaria.update.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.downloader.DownloadConfig;
import com.dalsaria.downloader.core.DownloadTask;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.downloader.manager.DownloaderManager;
import com.dalsaria.update.R;
import com.dalsaria.update.Update;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.util.Logger;

import java.io.File;

/**
 * The update dialog: shows the new version (extra "apkMessage"); "update now" downloads the apk
 * and hands it to the system installer, "to market" opens the app's page in the market, skip
 * remembers the version so the check no longer offers it. A failed download offers a retry, which
 * goes on from where the file stopped.
 */
public class UpdateDialog extends Activity implements View.OnClickListener {

    private UpdateInfo apk;
    private DownloadConfig config;
    private DownloadEntry entry;
    private ProgressBar progressBar;
    private Button btnLeft;
    private TextView tvTs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db_update_dialog_update);
        // The extra must be present, because every text below and the button handlers read apk
        // without a null check.
        apk = (UpdateInfo) getIntent().getSerializableExtra("apkMessage");
        config = DownloaderManager.getInstance().getConfig();
        progressBar = findViewById(R.id.update_progress_bar);
        btnLeft = findViewById(R.id.btn_left);
        tvTs = findViewById(R.id.tv_ts);
        ((TextView) findViewById(R.id.tv_title)).setText(apk.getTitle());
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.dbup_version) + apk.getVersionName());
        ((TextView) findViewById(R.id.tv_size)).setText(getString(R.string.dbup_size) + apk.getSize());
        ((TextView) findViewById(R.id.tv_content)).setText(apk.getContent());
        btnLeft.setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        findViewById(R.id.btn_gone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            download();
        } else if (id == R.id.btn_right) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apk.getPackName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.btn_gone) {
            getSharedPreferences("isSkip", Context.MODE_PRIVATE).edit().putString("skip", apk.getVersionCode()).apply();
            finish();
        }
    }

    private void download() {
        // The entry is built on the first click and reused on a retry, so the new task gets the
        // same object with the state the earlier task left in it.
        if (entry == null) {
            entry = new DownloadEntry();
            entry.url = apk.getUrl();
            entry.reurl = apk.getReurl();
            entry.reurl2 = apk.getReurl2();
            entry.md5v = apk.getMd5v();
            entry.packName = apk.getPackName();
        }
        // The button stays disabled while a task runs, so a second click cannot start a parallel
        // download; onPause enables it again.
        btnLeft.setEnabled(false);
        tvTs.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new DownloadTask(entry, callback, config)).start();
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, a file Uri given to another app throws, so the apk is shared through
            // the FileProvider whose authority is the package name plus .dbfileprovider, which the
            // manifest must declare. Read permission is granted with the intent.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".dbfileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
            // A successful startActivity only means the installer was opened, so installSucess
            // reports a hand-off, not a finished install.
            Update.getInstance().installSucess();
        } catch (Exception e) {
            Logger.log("install err:" + e);
            Update.getInstance().installFail();
        }
        // The dialog closes whether or not the installer could be started.
        finish();
    }

    /**
     * The task runs on the thread started in download, so each view change is posted with
     * runOnUiThread.
     */
    private final DownloadTask.DownloadCallback callback = new DownloadTask.DownloadCallback() {
        @Override
        public void onProgress(final int currentLength) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (entry.totalLength > 0) {
                        // Progress is a percentage of entry.totalLength, and no update is made
                        // while that length is still 0. The long multiplication keeps
                        // currentLength * 100 from overflowing an int above about 21,474,836
                        // bytes; for example, 30,000,000 of 60,000,000 gives 50.
                        progressBar.setProgress((int) (currentLength * 100L / entry.totalLength));
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            // The file is looked up in config under the primary url, even though the entry also
            // carries reurl and reurl2.
            final File file = config.getDestFile(entry.url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                    install(file);
                }
            });
        }

        @Override
        public void onPause() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTs.setText(R.string.dbup_download_err);
                    tvTs.setVisibility(View.VISIBLE);
                    btnLeft.setText(R.string.dbup_retry);
                    btnLeft.setEnabled(true);
                    btnLeft.requestFocus();
                }
            });
        }

        @Override
        public void onCancel() {
        }
    };
}
