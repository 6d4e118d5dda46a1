/*
 * Combines an app's install state with its download entry to pick the one EmAppStatusType shown
 * for it, plus optional progress text. The constructor reads the install state once from
 * AppStatusUtil. callAppStatusChanged then derives the display type. Setting the entry, installing
 * or install-waiting flag re-runs that derivation, so callers change state through these setters
 * rather than the fields. Install-side flags take priority over download state, and the download
 * entry only matters while the app is not installed or has an update. The package-private fields
 * can be written by other classes in this package without triggering a refresh.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;

import java.io.Serializable;

public class AppDownloadComb implements Serializable {
    /**
     * Only set in the constructor here; setAppCode and setPackageName do not re-read it.
     */
    public AppStatus appStatus;
    boolean isInstalling;
    boolean isUninstalling;
    EmAppStatusType emAppStatusType;
    DownloadEntry appEntity;
    private String packageName;
    private int appCode;
    private boolean isInstallWaiting;
    private String statusText;

    public AppDownloadComb(String packageName, int appCode) {
        appStatus = AppStatus.unknown;
        // IDEL is the fallback: if AppStatusUtil returns unknown, callAppStatusChanged takes its
        // default branch and leaves this value in place.
        emAppStatusType = EmAppStatusType.IDEL;
        appStatus = AppStatusUtil.getAppStatus(packageName, appCode);
        this.packageName = packageName;
        this.appCode = appCode;
        // At construction appEntity is still null, so a notInstalled or update app with no flags
        // set keeps IDEL until setAppEntity is called.
        callAppStatusChanged();
    }

    /**
     * Maps the entry's download status to a display type; a null entry leaves the current type
     * untouched.
     */
    private void callAppDownloadStatus(DownloadEntry appEntity) {

        if (appEntity == null) {
            return;
        }
        switch (appEntity.status) {
            case start:
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_START);
                break;
            case idle:
                // An idle entry for an app with an update shows the update action instead of a
                // plain download.
                if (appStatus == AppStatus.update) {
                    setEmAppStatusType(EmAppStatusType.INSTALLED_UPDATE);
                } else {
                    setEmAppStatusType(EmAppStatusType.DOWNLOAD_IDEL);
                }
                break;
            case waiting:

                setEmAppStatusType(EmAppStatusType.DOWNLOAD_WAITING);
                break;
            case connecting:

                setEmAppStatusType(EmAppStatusType.DOWNLOAD_CONNECTING);
                break;
            case downloading:

                // Only this state carries extra text; for progress 42.5 the format "%.2f%s" with
                // "%" yields "42.50%". The %.2f conversion needs progress to be a floating-point
                // value.
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_DOWNLOADING
                        , String.format(downloadProgressFormat(), appEntity.progress, "%"));
                break;
            case paused:

                setEmAppStatusType(EmAppStatusType.DOWNLOAD_PAUSED);
                break;
            case pauseding:
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_PAUSING);
                break;
            case resumed:
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_RESUMED);
                break;
            case cancelled:

                setEmAppStatusType(EmAppStatusType.DOWNLOAD_CANCELLED);
                break;
            case completed:
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                break;
            case error:
                setEmAppStatusType(EmAppStatusType.DOWNLOAD_ERROR);
                break;
            // Any status not listed above, such as one added later to DownloadStatus, shows as
            // UNKNOW.
            default:

                setEmAppStatusType(EmAppStatusType.UNKNOW);
                break;
        }
    }

    /**
     * Priority for a notInstalled or update app is installing, then install waiting, then (update
     * only) uninstalling, then download state. For example, an app with an update,
     * isInstallWaiting true and a downloading entry shows INSTALL_WAITING.
     */
    private void callAppStatusChanged() {
        switch (appStatus) {
            // An installed app ignores its download entry entirely.
            case installed: {
                if (isUninstalling) {
                    setEmAppStatusType(EmAppStatusType.UNINSTALLING);
                } else {
                    setEmAppStatusType(EmAppStatusType.INSTALLED_RUN);
                }
            }
            break;
            case notInstalled: {
                if (isInstalling) {
                    setEmAppStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);
                } else {
                    callAppDownloadStatus(appEntity);
                }
            }
            break;
            case update: {
                if (isInstalling) {
                    setEmAppStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);
                } else {
                    if (isUninstalling) {
                        setEmAppStatusType(EmAppStatusType.UNINSTALLING);
                    } else {
                        callAppDownloadStatus(appEntity);
                    }
                }
            }
            break;

            // unknown changes nothing, so the previous display type stays.
            default:
                break;
        }
    }

    public int getAppCode() {
        return appCode;
    }

    public DownloadEntry getAppEntity() {
        return appEntity;
    }

    /**
     * statusText is only non-null after the two-argument setter, which the downloading state uses;
     * otherwise the enum's label is shown.
     */
    public String getAppStatusStr() {
        return statusText != null ? statusText : emAppStatusType.getText();
    }

    public int getDownloadProgress() {
        // Truncates toward zero, so 42.9 becomes 42; with no entry it is 0.
        return appEntity == null ? 0 : (int) appEntity.progress;
    }

    public EmAppStatusType getEmAppStatusType() {
        return emAppStatusType;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Does not refresh appStatus or the display type.
     */
    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    /**
     * Re-derives the display type, so a new entry's status shows at once unless an install-side
     * flag wins.
     */
    public void setAppEntity(DownloadEntry appEntity) {
        this.appEntity = appEntity;
        callAppStatusChanged();
    }

    public void setEmAppStatusType(EmAppStatusType emAppStatusType) {
        this.emAppStatusType = emAppStatusType;
        // Clears progress text so a state change never shows the last download percentage.
        this.statusText = null;
    }

    /**
     * Re-derives the display type; this flag only has effect while the app is notInstalled or has
     * an update.
     */
    public void setInstallWaiting(boolean installWaiting) {
        isInstallWaiting = installWaiting;
        callAppStatusChanged();
    }

    public void setInstalling(boolean installing) {
        isInstalling = installing;
        callAppStatusChanged();
    }

    /**
     * Does not refresh appStatus or the display type.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AppDownloadComb{" +
                "appEntity=" + appEntity +
                ", emAppStatusType=" + emAppStatusType +
                '}';
    }

    /**
     * Sets the type together with custom text that getAppStatusStr returns instead of the enum
     * label.
     */
    public void setEmAppStatusType(EmAppStatusType emAppStatusType,String txt) {
        this.emAppStatusType = emAppStatusType;
        this.statusText = txt;
    }

    /**
     * Expects a number followed by a suffix string; callAppDownloadStatus passes the progress and
     * "%".
     */
    public String downloadProgressFormat(){
        return "%.2f%s";
    }

    public enum AppStatus {
        notInstalled, update, installed, unknown
    }
}
