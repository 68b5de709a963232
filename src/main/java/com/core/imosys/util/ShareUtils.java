package com.core.imosys.util;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.realm.InstagramEntity;
import com.picasa.vidfacevideodownloader.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShareUtils {

    /**
     * progress dialog
     */
    public static ProgressDialog showProgressDialog(Context context){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * return File Uri
     */
    public static Uri getFileUri(Context context, String fileUrl) {
        return FileProvider.getUriForFile(context, "com.picasa.vidfacevideodownloader.provider", new File(fileUrl));
    }

    public static String getFileName(String url) {
        if (url == null) {return "";}
        try      {
            URL resource = new URL(url);
            String host = resource.getHost();
            if ( (host.length() > 0) && (url.endsWith(host)) )
                return "";
        }
        catch(MalformedURLException e)    {
            return "";
        }
        int startIndex = url.lastIndexOf('/') + 1;
        int length = url.length();
        int lastQMPos = url.lastIndexOf('?');
        if (lastQMPos == -1) {
            lastQMPos = length;
        }
        int lastHashPos = url.lastIndexOf('#');
        if (lastHashPos == -1) {
            lastHashPos = length;
        }
        int endIndex = Math.min(lastQMPos, lastHashPos);
        return url.substring(startIndex, endIndex);
    }

    public static void shareCaption(Context context, InstagramEntity instagramEntity) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(instagramEntity.getCaptionValue())) {
            builder.append(context.getString(R.string.caption));
            builder.append(instagramEntity.getCaptionValue());
        }
        copyToClipboard(builder.toString(), context);
    }

    public static void shareCaption(Context context, InstagramModel instagramModel) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(instagramModel.getCaption())) {
            builder.append(context.getString(R.string.caption));
            builder.append(instagramModel.getCaption());
        }
        copyToClipboard(builder.toString(), context);
    }

    /**
     * share to specific app
     */
    public static void shareToApp(Context context, String type, Uri contentUri, String caption) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);

        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
        for(ResolveInfo info : resInfo) {
            if (!info.activityInfo.packageName.contains(context.getString(R.string.app_packge))) {
                continue;
            }

            if (info.activityInfo.packageName.contains(context.getString(R.string.app_packge))) {
                copyToClipboard(caption, context);

                share.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(caption) ? "" : caption);
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                context.startActivity(share);
                break;
            }
        }
    }

    public static void shareFile(Context context, String type, String contentUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(contentUri);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_content_title)));
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), text);
        clipboard.setPrimaryClip(clip);
    }

    public static String extractHashtags(String caption) {
        StringBuilder builder = new StringBuilder();
        Pattern hashTagPattern = Pattern.compile("[#]\\w+\\b");
        Matcher matcher = hashTagPattern.matcher(caption);
        while(matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }

    public static String restoreSeparators(String text) {
        return text.replace("\u0003a ", ":")
                .replace("\u0003d ", "=")
                .replace("\u0016 ", "&");
    }

}
