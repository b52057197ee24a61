/*
 * Lists files and folders from a list of File objects, each row showing an icon, the name, the
 * last-modified time and, for regular files, the size. getView reuses the holder stored in a row's
 * tag or creates one, and setView fills it. Folders get a folder icon and a visible open marker;
 * files get an icon chosen by extension, and pictures and videos get thumbnails loaded with Glide.
 * The fileSelectHolder field is overwritten on every getView call and carries no state from one
 * row to the next.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.FileSelectActivity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class FileSelectAdapter extends BaseAdapter
{
    private final String TAG = FileSelectActivity.class.getSimpleName();

    private Context mContext;

    private List<File> fileList;

    private FileSelectHolder fileSelectHolder;

    public FileSelectAdapter(Context mContext, List<File> fileList)
    {
        this.mContext = mContext;
        this.fileList = fileList;
    }

    @Override
    public int getCount()
    {
        return fileList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return fileList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_file_list_item, null);
        }

        // A holder is created whenever the view has no tag, which covers every newly inflated
        // view; a recycled view brings its own holder along.
        if (convertView.getTag() == null)
        {
            fileSelectHolder = new FileSelectHolder(convertView);
            convertView.setTag(fileSelectHolder);
        }
        else
        {
            fileSelectHolder = (FileSelectHolder) convertView.getTag();
        }

        setView(fileSelectHolder, fileList.get(i));
        return convertView;
    }

    private void setView(FileSelectHolder mViewHolder, File file)
    {
        // Size text comes from the file length through PhoneUtils; for a directory it is replaced
        // by an empty string below.
        String size = PhoneUtils.getDataSize(file.length());
        // Clearing first cancels any Glide load still pending for this recycled ImageView, so an
        // earlier row's thumbnail cannot appear on the file now shown.
        Glide.with(mContext).clear(mViewHolder.fileIco);

        if (file.isDirectory())
        {
            size = "";
            // The open marker is shown only for folders and hidden for files, so a recycled row
            // never keeps the wrong state.
            mViewHolder.fileOpen.setVisibility(View.VISIBLE);
            mViewHolder.fileIco.setImageResource(R.drawable.ico_file);
        }
        else
        {
            // The extension is the text after the last dot: "photo.JPG" gives "JPG", and a name
            // with no dot such as "README" gives the whole name. A name made only of dots splits
            // to an empty array, which leaves fileKzName null; no branch then matches and the
            // unknown icon is shown.
            String[] file_list = file.getName().split("\\.");
            String fileKzName = null;

            if (file_list.length > 0)
            {
                fileKzName = file_list[file_list.length - 1];
            }

            Logger.d("setView: " + fileKzName);

            mViewHolder.fileOpen.setVisibility(View.GONE);

            // Audio, picture and text extensions are compared ignoring case, so "MP3" and "mp3"
            // get the same icon.
            if ("mp3".equalsIgnoreCase(fileKzName) || "wma".equalsIgnoreCase(fileKzName) || "wav".equalsIgnoreCase(fileKzName))
            {
                mViewHolder.fileIco.setImageResource(R.drawable.ico_music);
            }
            else if ("bmp".equalsIgnoreCase(fileKzName) || "gif".equalsIgnoreCase(fileKzName) || "jpeg".equalsIgnoreCase(fileKzName) || "jpg".equalsIgnoreCase(fileKzName) || "png".equalsIgnoreCase(fileKzName))
            {
                mViewHolder.fileIco.setImageResource(R.drawable.ico_pic);

                // The static picture icon is set first. Glide then shows the same icon as a
                // placeholder while it decodes the file and swaps in the thumbnail, and
                // DiskCacheStrategy.ALL caches both the source data and the resized result.
                Glide.with(mContext)
                        .asBitmap()
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ico_pic)
                        .into(mViewHolder.fileIco);
            }
            else if ("txt".equalsIgnoreCase(fileKzName) || "doc".equalsIgnoreCase(fileKzName) || "docx".equalsIgnoreCase(fileKzName) || "pdf".equalsIgnoreCase(fileKzName))
            {
                mViewHolder.fileIco.setImageResource(R.drawable.ico_text);
            }
            else if ("mp4".equals(fileKzName) || "3gp".equals(fileKzName))
            {
                Glide.with(mContext)
                        .load(file.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ico_pic)
                        .into(mViewHolder.fileIco);
            }
            else
            {
                mViewHolder.fileIco.setImageResource(R.drawable.ico_unknow);
            }
        }

        // Calendar works in the device's default time zone. The fields below are not zero-padded,
        // so five past nine and three seconds shows as "9:5:3".
        Long lastModified = file.lastModified();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lastModified);

        mViewHolder.fileName.setText(file.getName());
        // Calendar.MONTH is zero-based
        mViewHolder.fileDesc.setText(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + " "
                + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "  " + size);
    }

    /**
     * Holds the four views of one row so setView can reach them without repeated findViewById
     * calls.
     */
    public class FileSelectHolder
    {
        public ImageView fileIco;

        public TextView fileName;

        public TextView fileDesc;

        public ImageView fileOpen;

        public FileSelectHolder(View view)
        {
            fileIco = view.findViewById(R.id.fileIco);
            fileName = view.findViewById(R.id.fileName);
            fileDesc = view.findViewById(R.id.fileDesc);
            fileOpen = view.findViewById(R.id.fileOpen);
        }
    }
}
