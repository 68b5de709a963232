/*
 * Background worker that downloads the media named in each incoming Intent: an Instagram post, a
 * Facebook item, or both. onHandleIntent reads the two extras. An Instagram URL is fetched with
 * Jsoup, parsed into an InstagramResponse, and its media files are queued together, while a
 * FacebookExtra becomes a single download. Each path puts a fresh listener in mDownloadListener,
 * whose callbacks update the realm store, send local broadcasts built from broadcastIntent, and
 * scan or announce finished files. onCreate must run before any broadcast, because it creates
 * broadcastIntent.
 */
package com.core.imosys.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.network.model.Edge;
import com.core.imosys.data.network.model.EdgeSidecarToChildren;
import com.core.imosys.data.network.model.FacebookExtra;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.FbBroadcastData;
import com.core.imosys.data.network.model.InstagramResponse;
import com.core.imosys.data.network.model.InstagramTag;
import com.core.imosys.data.network.model.Tag;
import com.core.imosys.data.realm2.RealmDataSource;
import com.core.imosys.ui.facebook.FacebookActivity;
import com.core.imosys.ui.main.MainActivity;
import com.core.imosys.util.NetworkUtils;
import com.core.imosys.util.ShareUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.picasa.vidfacevideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProcessRepostIntentService extends IntentService {

  private static final String TAG = ProcessRepostIntentService.class.getName();
  /**
   * Listener of the most recent download this service started; each start replaces it, and
   * callbacks compare a task's listener against it or against themselves.
   */
  private FileDownloadListener mDownloadListener;
  /**
   * Shared template for every progress broadcast; it is created in onCreate, reused, and copied on
   * each send.
   */
  private Intent broadcastIntent;

  /**
   * Static accessor, so the anonymous listener's error callback logs under this class's name.
   */
  static String getTag() {
    return TAG;
  }

  private ArrayList<InstagramTag> instagramTags = new ArrayList<>();

  /**
   * Static, so the count survives across service instances in one process;
   * showCompletionNotification increments it.
   */
  public static int notificationCount = 0;

  /**
   * The no-argument constructor lets the system instantiate the service; the name labels its
   * worker thread.
   */
  public ProcessRepostIntentService() {
    super("ProcessRepostIntentService");
  }

  public ProcessRepostIntentService(String name) {
    super(name);
  }

  /**
   * isInstagram fixes the branch for the listener's whole life: the FacebookModel and realm
   * updates and the progress notification run only when it is false.
   */
  private FileDownloadListener createDownloadListener(boolean isInstagram) {
    // Each listener wraps a fresh notification helper, so notification items are tracked per
    // listener.
    return new DownloadNotificationListener(new FileDownloadNotificationHelper<>()) {
      @Override
      protected boolean disableNotification(BaseDownloadTask task) {
        return isInstagram;
      }

      @Override
      protected void completed(BaseDownloadTask task) {
        // The superclass call first runs the notification listener's own handling for this state.
        super.completed(task);
        // Each new download replaces mDownloadListener, so a task is matched with its own listener:
        // an earlier download still finishes after a later start.
        if (task.getListener() == this) {
          // completed
          if (!isInstagram && task.getTag() instanceof FacebookModel) {
            FacebookModel facebookModel = (FacebookModel) task.getTag();
            FacebookModel found = RealmDataSource.create(ProcessRepostIntentService.this).getFacebookModel(facebookModel.getUrl());
            // When the realm store has no record for the URL the callback returns here, skipping
            // the broadcast, the done mark and the media scan.
            if (found == null) return;
            // Completion is broadcast as code 1 with percent 100 before the record is marked done.
            broadcastProgress(facebookModel, 1, 100);
            RealmDataSource.create(ProcessRepostIntentService.this).markAsDone(facebookModel.getUrl());
          }
          // Facebook files go to the media scanner by the path stored on the task's FacebookModel;
          // Instagram tasks carry a Tag instead, so they only raise the completion notification.
          if (!isInstagram)
            scanMediaFile(((FacebookModel)task.getTag()).getPath());
          else
            showCompletionNotification();
        }
      }

      @Override
      protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        if (task.getListener() == mDownloadListener) {

        }
      }

      @Override
      protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        // A connection broadcasts code 5 at 0 percent and writes false through updateStatusByUrl
        // for that URL.
        if (task.getListener() == this && !isInstagram) {
          if (task.getTag() instanceof FacebookModel) {
            FacebookModel facebookModel = (FacebookModel) task.getTag();
            FacebookModel found = RealmDataSource.create(ProcessRepostIntentService.this).getFacebookModel(facebookModel.getUrl());
            if (found == null) return;
            broadcastProgress(facebookModel, 5, 0);
            RealmDataSource.create(ProcessRepostIntentService.this).updateStatusByUrl(false, facebookModel.getUrl());
          }
        }
      }

      @Override
      protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // Logged for every task this listener sees, before the ownership check; String.valueOf
        // turns a null message into the text null.
        Log.e(getTag(), String.valueOf(e.getMessage()));
        if (task.getListener() == this && !isInstagram) {
          // error
          if (task.getTag() instanceof FacebookModel) {
            FacebookModel facebookModel = (FacebookModel) task.getTag();
            FacebookModel found = RealmDataSource.create(ProcessRepostIntentService.this).getFacebookModel(facebookModel.getUrl());
            if (found == null) return;
            // A failure broadcasts code 2 at 0 percent and writes true through updateStatusByUrl,
            // where connect wrote false.
            broadcastProgress(facebookModel, 2, 0);
            RealmDataSource.create(ProcessRepostIntentService.this).updateStatusByUrl(true, facebookModel.getUrl());
          }
        }
      }

      @Override
      protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
        if (task.getListener() == mDownloadListener) {

        }
      }

      @Override
      protected void started(BaseDownloadTask task) {
        super.started(task);
        if (task.getListener() == mDownloadListener) {

        }
      }

      @Override
      protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        if (task.getListener() == this && !isInstagram && task.getTag() instanceof FacebookModel) {
          // progress
          FacebookModel facebookModel = (FacebookModel) task.getTag();
          FacebookModel found = RealmDataSource.create(ProcessRepostIntentService.this).getFacebookModel(facebookModel.getUrl());
          if (found == null) return;
          // The 100L makes the product a long: 30,000,000 bytes times 100 would overflow an int,
          // while 30,000,000 of 120,000,000 gives 25, broadcast as code 3.
          int percent = (int) (soFarBytes * 100L / totalBytes);
          broadcastProgress(facebookModel, 3, percent);
        }
      }

      @Override
      protected void warn(BaseDownloadTask task) {
        super.warn(task);
        if (task.getListener() == mDownloadListener) {

        }
      }

      @Override
      protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        if (task.getListener() == mDownloadListener) {

        }
      }
    };
  }

  private void startFacebookDownload(FacebookExtra extra) {
    // Unlike the Instagram path, a missing connection is reported to the user with a toast.
    if (!NetworkUtils.isNetworkConnected(this)) {
      showToast(getString(R.string.no_internet));
      return;
    }
    FacebookModel fbModel = RealmDataSource.create(this).getFacebookModel(extra.getUrl());
    // An existing record that is not in error blocks a new download; an errored record falls
    // through and is downloaded again.
    if (fbModel != null && !fbModel.isError()) {
      showToast(getString(R.string.already_downloaded));
      return;
    }
    showToast(getString(R.string.start_downloading));

    File mediaStorageDir = this.getDownloadDir();
    String savePath = mediaStorageDir.getPath();
    mDownloadListener = createDownloadListener(false);

    // The stored path is the download folder plus a name from ShareUtils.getFileName, and the
    // record is saved with its title before the download starts.
    Tag dup = new Tag(extra.getUrl(), savePath + File.separator + ShareUtils.getFileName(extra.getUrl()), extra.isVideo());
    RealmDataSource.create(this).saveTag(dup, extra.getTitle());
    FacebookModel fb = new FacebookModel(dup.getOriginalUrl(), dup.getPath(), false, extra.getTitle(), 0, false, extra.isVideo());
    // Code 4 goes out only for a URL with no earlier record, not when an errored one is retried.
    if (fbModel == null) broadcastProgress(fb, 4, 0);

    // The FacebookModel travels as the task tag, which is how every listener callback finds the
    // URL and path; setAutoRetryTimes(1) allows one automatic retry.
    FileDownloader.getImpl()
        .create(extra.getUrl())
        .setTag(fb)
            .setPath(savePath, true)
            .setListener(mDownloadListener)
        .setAutoRetryTimes(1)
        .start();
  }

  private void broadcastProgress(FacebookModel model, int what, int percent) {
    FbBroadcastData data = new FbBroadcastData(model, percent, what);
    broadcastIntent.putExtra("BROAD_CAST_DATA", data);
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(broadcastIntent));
  }

  private void downloadInstagramPost(InstagramResponse instagramResponse, String instagramUrl) {
    // Returns silently, with no toast, when offline or when the post URL is already cached.
    if (!NetworkUtils.isNetworkConnected(this)) {
      return;
    }
    if (RealmDataSource.create(this).isCached(instagramUrl)) {
      return;
    }

    // isInstagram is true here, so these tasks show no progress notification and touch no
    // FacebookModel records.
    mDownloadListener = createDownloadListener(true);

    List<BaseDownloadTask> tasks;
    ArrayList<Tag> urls = new ArrayList<>();
    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(mDownloadListener);
    tasks = new ArrayList<>();

    // Only the first post page is read; this isVideo describes the post's main media and is used
    // only in the single-media case.
    boolean isVideo = instagramResponse.getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getIsVideo();
    // The post is saved before any media task is built; each finished file shows the completion notification.
    RealmDataSource.create(this).savePost(instagramResponse, instagramUrl);
    // Progress callbacks are switched off for the queue, so the listener gets no progress calls
    // for these tasks.
    queueSet.disableCallbackProgressTimes();

    EdgeSidecarToChildren children = instagramResponse.getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getEdgeSidecarToChildren();

    // Single image single video
    if (children == null) {
      // A post without carousel children yields one Tag: the display URL for an image, the video
      // URL for a video.
      String url;
      if (!instagramResponse.getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getIsVideo()) {
        url = instagramResponse.getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getDisplayUrl();
      } else {
        url = instagramResponse.getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getVideoUrl();
      }
      Tag dup = new Tag(instagramUrl, this.getDownloadDir().getPath() + File.separator + ShareUtils.getFileName(url), isVideo);
      dup.setUrl(url);
      urls.add(dup);
    } else {
      // carousel media > 1 images
      for (Edge edge : children.getEdges()) {
        // Each carousel child gets its own Tag, with its video flag taken from that child, and all
        // of them are keyed to the same post URL.
        if (edge.getNode().getIsVideo()) {
          String videoUrl = edge.getNode().getVideoUrl();
          Tag dup = new Tag(instagramUrl, this.getDownloadDir().getPath() + File.separator + ShareUtils.getFileName(videoUrl), true);
          dup.setUrl(videoUrl);
          urls.add(dup);
        } else {
          String displayUri = edge.getNode().getDisplayUrl();
          Tag dup = new Tag(instagramUrl, this.getDownloadDir().getPath() + File.separator + ShareUtils.getFileName(displayUri), false);
          dup.setUrl(displayUri);
          urls.add(dup);
        }
      }
    }
    for (Tag tag: urls) {
      // Each task carries its Tag and saves into the download folder; the listener given to the
      // queue set is applied to all of them.
      BaseDownloadTask task = FileDownloader.getImpl().create(tag.getUrl()).setTag(tag).setPath(this.getDownloadDir().getPath(), true);
      tasks.add(task);
    }
    queueSet.setAutoRetryTimes(1);
    // downloadTogether runs the tasks in parallel rather than one after another, each with one
    // automatic retry.
    queueSet.downloadTogether(tasks);
    queueSet.start();
  }


  private void showToast(String message) {
    // Toasts must be shown from the main thread, and onHandleIntent runs on a worker thread, so
    // the toast is posted to the main looper.
    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
  }

  /**
   * Get instagram page.
   */
  private InstagramResponse fetchInstagramResponse(String instagramUrl) {
    Document doc;
    try {
      // Any IOException while fetching the page yields null, which makes onHandleIntent skip the
      // Instagram download.
      doc = Jsoup.connect(instagramUrl).get();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    // Only inline JavaScript script tags in the body are searched; the first one that mentions
    // window._sharedData is parsed, and the loop stops there whether or not parsing succeeds.
    Elements js = doc.getElementsByTag("body").select("script[type=text/javascript]");
    for (Element element : js) {
      String instaJson = element.toString();
      if (instaJson.contains("window._sharedData")) {
        // Cuts from the first '{' to the last ';'. For window._sharedData = {"a":1}; this yields
        // {"a":1}, also when a JSON string holds a ';'.
        instaJson = instaJson.substring(instaJson.indexOf("{"), instaJson.lastIndexOf(";"));
        Gson gson = new Gson();
        try {
          // A JSON error is caught and logged, and the method then returns null.
          return gson.fromJson(instaJson, InstagramResponse.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
    return null;
  }

  private File getDownloadDir() {
    // Files go into an FBDownloader folder at the external storage root, created on first use; the
    // result of mkdirs is only logged, and the folder is returned either way.
    File appDir = Environment.getExternalStorageDirectory();
    File mediaStorageDir = new File(appDir, "FBDownloader");

    if (!mediaStorageDir.exists()) {
      boolean status = mediaStorageDir.mkdirs();
      if (status) Log.e("MK", "TRUE");
      else Log.e("MK", "FALSE");
    }
    return mediaStorageDir;
  }

  private void scanMediaFile(String path) {
    List<String> files = new ArrayList<>();
    files.add(path);
    // Scanning makes the finished file known to the media store; the callback only logs the path.
    MediaScannerConnection.scanFile(this, files.toArray(new String[files.size()]), null, new MediaScannerConnection.OnScanCompletedListener() {
      @Override
      public void onScanCompleted(String path, Uri uri) {
        Log.e("SCAN COMPLETED: ", path);
      }
    });
  }

  void showCompletionNotification() {
    NotificationCompat.Builder notificationBuilder;
    Uri defaultSound =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    String channelId = "123456";

    // From Android O on, notifications need a channel, so the channel is registered on every call
    // before notifying.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.app_name);
      String description = getString(R.string.app_name);
      NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
      // Configure the notification channel.
      mChannel.setDescription(description);
      NotificationManager mNotificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.createNotificationChannel(mChannel);
    }

    // Tapping opens MainActivity in a new task and clears the old one, and auto-cancel then
    // removes the notification.
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

    notificationCount += 1;
    String content = getString(R.string.download_complete);

    // The content title is blank above Android M and the splash name on M and older; the fixed id
    // 1234 makes each completion replace the previous notification instead of adding one.
    notificationBuilder =
            new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.icon_mini)
                    .setContentTitle(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? "" : getString(R.string.splash_app_name))
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setGroup("group")
                    .setGroupSummary(true);

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    notificationManager.notify(1234, notificationBuilder.build());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Created here, before any intent is handled, because broadcastProgress writes into it.
    broadcastIntent = new Intent("ProcessRepostIntentService.RECEIVER");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Gets data from the incoming Intent
    String instagramUrl = "";
    FacebookExtra extra;
    if (intent != null) {
      // Both extras are read from every intent, so one intent can start an Instagram post and then
      // a Facebook item, in that order.
      instagramUrl = intent.getExtras().getString("EXTRA_INSTAGRAM_URL");
      extra = (FacebookExtra) intent.getExtras().getSerializable("EXTRA_FACEBOOK_URL");
      if (!TextUtils.isEmpty(instagramUrl)) {
        InstagramResponse instagramResponse = fetchInstagramResponse(instagramUrl);
        // A page that fails to load or parse gives null here and skips the Instagram download.
        if (instagramResponse != null) {
          downloadInstagramPost(instagramResponse, instagramUrl);
        }
      }

      if (extra != null) {
        startFacebookDownload(extra);
      }
    }
  }

  /**
   * Supplies one notification item per task, keyed by the task id, for downloads whose
   * notification is not disabled.
   */
  private class DownloadNotificationListener extends FileDownloadNotificationListener {

    public DownloadNotificationListener(FileDownloadNotificationHelper helper) {
      super(helper);
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
      return new DownloadNotificationTask(task.getId(), "min set demo title", " min set demo desc");
    }

    @Override
    public void destroyNotification(BaseDownloadTask task) {
      super.destroyNotification(task);
    }
  }

  /**
   * Notification for one download; its content intent opens FacebookActivity on top of
   * MainActivity.
   */
  public class DownloadNotificationTask extends BaseNotificationItem {
    PendingIntent contentIntent;
    NotificationCompat.Builder notificationBuilder;

    private DownloadNotificationTask(int id, String title, String desc) {
      super(id, title, desc);
      final Intent[] intents = new Intent[]{Intent.makeMainActivity(new ComponentName(ApplicationImpl.instance,
          MainActivity.class)), new Intent(ApplicationImpl.instance, FacebookActivity.class)};

      // With request code 0 and FLAG_UPDATE_CURRENT, all items reuse the same PendingIntent.
      this.contentIntent = PendingIntent.getActivities(ApplicationImpl.instance,
          0, intents,
          PendingIntent.FLAG_UPDATE_CURRENT);

      this.notificationBuilder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
      notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
          .setOngoing(true)
          .setPriority(NotificationCompat.PRIORITY_MIN)
          .setContentTitle(getTitle())
          .setContentText(desc)
          .setContentIntent(this.contentIntent)
          .setSmallIcon(R.mipmap.ic_launcher);
    }

    @Override
    public void show(boolean isHeader, int status, boolean force) {
      String tickerText = getDesc();
      // Known statuses append their name to the description; any other status leaves the
      // description unchanged.
      switch (status) {
        case FileDownloadStatus.warn:
          tickerText = getDesc() + " warn";
          break;
        case FileDownloadStatus.completed:
          tickerText = getDesc() + " completed";
          break;
        case FileDownloadStatus.paused:
          tickerText = getDesc() + " paused";
          break;
        case FileDownloadStatus.error:
          tickerText = getDesc() + " error";
          break;
        case FileDownloadStatus.pending:
          tickerText = getDesc() + " pending";
          break;
        case FileDownloadStatus.progress:
          tickerText = getDesc() + " progress";
          break;
        case FileDownloadStatus.retry:
          tickerText = getDesc() + " retry";
          break;
        case FileDownloadStatus.started:
          tickerText = getDesc() + " started";
          break;
      }

      notificationBuilder.setContentTitle(getTitle())
          .setContentText(tickerText);
      // Ticker text is set only for the header update.
      if (isHeader) {
        notificationBuilder.setTicker(tickerText);
      }

      // The bar is indeterminate unless force is set, and notifying with the task id updates this
      // task's own notification in place.
      notificationBuilder.setProgress(getTotal(), getSofar(), !force);
      this.getManager().notify(this.getId(), this.notificationBuilder.build());
    }
  }
}
