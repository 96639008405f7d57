/*
 * Previews a template video streamed from its preview URL with ExoPlayer, lets the user download
 * the full background video into a per-item folder, fills image slots through a gallery pick and
 * crop round trip, and then opens the save screen. The item is picked by the "position1" extra,
 * which indexes VideoListActivity.videoItems and names the video_N folder. Image slots live in the
 * static imagePaths list, where an empty string marks an unfilled slot. Activity results chain
 * gallery (123) or external pick (678) into the crop screen (456), whose result writes one slot.
 * Saving needs a rotated bitmap, a cropped path and the downloaded file; it then reads the file's
 * duration on a background task before moving on.
 */
package com.cydetro.lovebeatvideo.activites;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.progressbar.CircleProgressView;

import app.ui.listener.VideoPlayAdListener;
import app.ui.listener.VideoPlayCallback;
import app.ui.listener.VideoPlayDialogListener;
import app.ui.listener.VideoPlayPauseListener;
import app.ui.listener.VideoPlaySaveListener;
import app.ui.listener.VideoProgressListener;

import androidx.appcompat.app.AppCompatActivity;

import adapters.ImageListAdapter;

import app.download.DownloadRequest;
import app.download.DownloadTask;

import utils.CommandConfig;
import utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.ads.AdSize;
import app.ads.BannerAdView;
import app.ads.InterstitialAd;
import app.ads.LoadRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one template item, combining playback, download, image slot selection and ad display.
 */
public class VideoPlayActivity extends AppCompatActivity {

    public LinearLayout selectImageLayout, saveButton, downloadLayout, downloadButton;
    /**
     * Static, so the last picked path outlives this instance; set only from a gallery result.
     */
    public static String selectedImagePath;
    public CommandConfig commandConfig;
    public String croppedImagePath;
    public ImageView backButton;
    public File logDir, videoFile;
    public JSONObject systemLog;
    public ArrayList<String> blankList = new ArrayList<>();
    /**
     * Static slot list, one entry per image in the template's system log, with "" for an empty
     * slot; it is cleared in onCreate because a static list keeps entries from earlier instances.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Static and set before each crop screen is launched; the save button treats null as no image
     * picked yet.
     */
    public static Bitmap rotatedBitmap;
    public DisplayMetrics displayMetrics;

    public SimpleExoPlayer player;
    public int screenHeight, screenWidth;
    /**
     * Index into VideoListActivity.videoItems and the number in the video_N folder name.
     */
    public int videoPosition;
    public String videoFilePath;

    public RecyclerView imageRecycler;
    public ImageListAdapter imageAdapter;
    public FrameLayout videoPlayLayout, adContainer;

    public BannerAdView bannerAd;
    public InterstitialAd interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);

        // Without this clear, slots from a previously opened template would be added on top of the
        // new ones.
        imagePaths.clear();

        videoPlayLayout = findViewById(R.id.dVideoPlayLayout);
        downloadLayout = findViewById(R.id.dDownloadVideoLayout);
        downloadButton = findViewById(R.id.dDownloadVideo);
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        selectImageLayout = findViewById(R.id.dSelecteImageLayout);

        backButton = findViewById(R.id.dBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imageRecycler = findViewById(R.id.dSelecteImageRecycle);
        saveButton = findViewById(R.id.dSaveVideo);
        // The extras bundle is dereferenced directly here, so the launching intent must carry it.
        videoPosition = getIntent().getExtras().getInt("position1");
        System.out.println("DD->Video_path_pos:" + videoPosition);

        SimpleExoPlayerView video = findViewById(R.id.dVideoview);
        // Spaces are escaped so Uri.parse gets a valid URL, e.g. "my clip.mp4" becomes
        // "my%20clip.mp4".
        Uri uri = Uri.parse(VideoListActivity.videoItems.get(videoPosition).previewUrl.replaceAll(" ", "%20"));
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-codelab");
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The adaptive track selector picks tracks using the bandwidth meter; the player is
        // prepared with the HTTP extractor source and starts as soon as it is ready.
        player = ExoPlayerFactory.newSimpleInstance(this, defaultTrackSelector);
        video.setPlayer(player);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);


        // Its count field later sizes blankList.
        commandConfig = new CommandConfig(
                "{pythoncomplex}",
                "{pythonmerge}",
                "{pythono}",
                "{pythonz}",
                "{pythonf}", "0", "0", "0", "0", "0", "0", "0", "0");
        // videoRootPath is concatenated directly, so it must end with a separator; position 3
        // gives <root>video_3/background_video.mp4.
        videoFilePath = VideoListActivity.videoRootPath + "video_" + videoPosition + File.separator + "background_video.mp4";
        String videoDirPath = VideoListActivity.videoRootPath + "video_" + videoPosition;
        videoFile = new File(videoFilePath);
        // With the background video already on disk the user can pick images and save; otherwise
        // only the download control is offered.
        if (videoFile.exists()){
            selectImageLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }else {
            downloadLayout.setVisibility(View.VISIBLE);
            selectImageLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is paused so the preview does not keep streaming while the download
                // runs.
                pausePlayerStatic(VideoPlayActivity.this);
                if (!videoFile.exists()){
                    // The video_N folder is created up front so the downloader has a directory to
                    // write into.
                    videoFile.getParentFile().mkdirs();
                }
                Dialog dialog = new Dialog(VideoPlayActivity.this, R.style.WideDialog);
                // It must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the Cancel card closes the dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.video_download_dialog);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txt_pro = dialog.findViewById(R.id.txt_pro);
                CardView cancel = dialog.findViewById(R.id.dCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Deletes the whole video_N folder, removing any partly written file along
                        // with it.
                        FileUtils.deleteFile(new File(videoDirPath));
                    }
                });
                CircleProgressView dialog_progress = dialog.findViewById(R.id.dCircleProgress);
                String dir = videoDirPath + "/";

                // The full video comes from videoUrl, not the previewUrl used for playback, with
                // the same space escaping.
                String videoLink = VideoListActivity.videoItems.get(videoPosition).videoUrl.replaceAll(" ", "%20");
                String fileName = "background_video.mp4";

                DownloadRequest request = new DownloadRequest(videoLink, dir, fileName);

                final DownloadTask downloadTask = new DownloadTask(request);
                // Listeners are assigned before start so they are in place from the first event;
                // the listener passed to start receives the dialog.
                downloadTask.startListener = new VideoPlayCallback(VideoPlayActivity.this);
                downloadTask.pauseListener = new VideoPlayPauseListener(VideoPlayActivity.this);
                downloadTask.progressListener = new VideoProgressListener(VideoPlayActivity.this, dialog_progress, txt_pro);
                downloadTask.start(new VideoPlayDialogListener(VideoPlayActivity.this, dialog));

                dialog.show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPosition = extras.getInt("position1");
            // Every file in the template folder whose name contains "system_log" is parsed as
            // JSON, and the length of its "images" array adds that many empty slots; three images
            // give ["", "", ""].
            logDir = new File(VideoListActivity.templatePath);
            if (logDir.exists()) {
                for (File listFile : logDir.listFiles()) {
                    if (listFile.getName().contains("system_log")) {
                        try {
                            systemLog = new JSONObject(FileUtils.readText(listFile.getAbsolutePath()));
                            JSONArray images = systemLog.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                imagePaths.add("");
                            }
                            imageAdapter = new ImageListAdapter(this, imagePaths);
                            imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            imageRecycler.setAdapter(imageAdapter);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                for (int i = 0; i < commandConfig.count; i++) {
                    blankList.add("");
                }
            }
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a rotated bitmap and a cropped path must exist before saving; either
                // missing shows the same prompt.
                if (rotatedBitmap != null){
                    if (croppedImagePath != null) {
                        pausePlayback();
                        // The duration is read from the downloaded file, so without it the user is
                        // told to download first.
                        if(videoFile.exists()) {
                            new VideoDurationTask(videoFile).execute();
                        } else {
                            Toast.makeText(VideoPlayActivity.this, "Download First", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VideoPlayActivity.this, "Please Select Image..", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(VideoPlayActivity.this, "Please Select Image..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // add banner ads
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers setup until after layout, when the container usually has a measured
        // width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity.setupBannerAd(VideoPlayActivity.this);
            }
        });

        // Loaded early so the interstitial may already be ready when the duration task finishes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
        interstitialAd.loadAd(new LoadRequest.Builder().build());
        interstitialAd.setAdListener(new VideoPlaySaveListener(this));

        // The watermark is copied out of the assets once into internal storage and reused on later
        // launches.
        final String watermarkPng = getFilesDir().getAbsolutePath() + "/watermark.png";
        AssetManager assetManager = getApplicationContext().getAssets();
        File dir = new File(watermarkPng);
        if (!dir.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = assetManager.open("watermark.png");
                out = new FileOutputStream(watermarkPng);
                // The buffer is sized from available(), and the loop keeps copying until read
                // returns -1.
                byte[] buffer = new byte[in.available()];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static helper that builds an adaptive banner sized to the container width and puts it in the
     * container.
     */
    public static void setupBannerAd(VideoPlayActivity activity) {

        activity.bannerAd = new BannerAdView(activity);
        activity.bannerAd.setAdUnitId(activity.getString(R.string.admob_banner_ads));
        // Clearing the container first keeps a single banner if this runs more than once.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.bannerAd);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = activity.adContainer.getWidth();
        // A container not yet measured reports 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Adaptive sizing takes density-independent pixels: 1080 px at density 2.75 gives 392 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.adaptiveBanner(activity, adWidth);

        // Set the adaptive ad size on the ad view.
        activity.bannerAd.setAdSize(adSize);

        LoadRequest adRequest = new LoadRequest.Builder().build();
        activity.bannerAd.loadAd(adRequest);
        activity.bannerAd.setAdListener(new VideoPlayAdListener(activity));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Gallery result: resolve a file path, decode at screen size, apply EXIF rotation,
            // then open the crop screen.
            case 123:
                if (resultCode == RESULT_OK) {
                    if (intent.getData() != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            selectedImagePath = FileUtils.getPath(this, data);
                            int exifRotation = getExifRotation(selectedImagePath);
                            // Requests garbage collection before decoding a possibly large bitmap.
                            System.gc();
                            File file = new File(selectedImagePath);
                            rotatedBitmap = FileUtils.decodeScaledBitmap(file, screenWidth, screenHeight);
                            Intent intent2 = new Intent(VideoPlayActivity.this, PhotoCropActivity.class);
                            // The bitmap is rotated before startActivityForResult runs, so it is
                            // upright by the time the crop screen starts.
                            rotatedBitmap = rotateBitmap(rotatedBitmap, exifRotation);
                            startActivityForResult(intent2, 456);
                        }
                    }
                }
                break;

            // Crop result: the "position" extra (default 0) must be a valid index; remove then add
            // at the same index replaces one slot and keeps the list size.
            case 456:
                if (resultCode == RESULT_OK) {
                    String result = intent.getStringExtra("crop_image");
                    int picPosition = intent.getIntExtra("position", 0);
                    imagePaths.remove(picPosition);
                    imagePaths.add(picPosition, result);
                    croppedImagePath = result;
                    // A fresh adapter is built over the updated list so the row shows the new
                    // image.
                    imageAdapter = new ImageListAdapter(this, imagePaths);
                    imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    imageRecycler.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                }
                break;

            // Path picked from another screen: same decode and rotate as the gallery case, but the
            // path and slot position are passed on so the crop result fills the right slot.
            case 678:
                if (resultCode == RESULT_OK) {
                    String result = intent.getStringExtra("image_path");
                    int picPosition = intent.getIntExtra("position", 0);

                    int exifRotation = getExifRotation(result);
                    System.gc();
                    File file = new File(result);
                    rotatedBitmap = FileUtils.decodeScaledBitmap(file, screenWidth, screenHeight);
                    Intent intent2 = new Intent(VideoPlayActivity.this, PhotoCropActivity.class);
                    intent2.putExtra("image_path", result);
                    intent2.putExtra("position", picPosition);
                    rotatedBitmap = rotateBitmap(rotatedBitmap, exifRotation);
                    startActivityForResult(intent2, 456);
                    // Playback resumes while the crop screen is opened.
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                }
                break;
        }
    }

    /**
     * setPlayWhenReady(false) pauses without releasing the player, so playback can resume later.
     */
    public final void pausePlayback() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Static entry point that pauses playback of the given activity.
     */
    public static void pausePlayerStatic(VideoPlayActivity videoPlayActivity) {
        videoPlayActivity.pausePlayback();
    }

    /**
     * Reads the downloaded video's length off the UI thread and then moves on to the ad or the
     * save screen.
     */
    public class VideoDurationTask extends AsyncTask<Void, Void, Void> {
        public File file;

        public VideoDurationTask(File videoFile) {
            this.file = videoFile;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The save button stays hidden while the duration is read, so the task cannot be
            // started twice from it; it shows again once the duration is read.
            saveButton.setVisibility(View.GONE);
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(VideoPlayActivity.this, Uri.fromFile(file));
                // Duration metadata is in milliseconds and stored as whole seconds, e.g. "45320"
                // becomes 45.
                FileUtils.videoDuration = (int) (Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including missing metadata that fails to parse, falls back to 30
                // seconds.
                FileUtils.videoDuration = 30;
            } finally {
                try {
                    // Released in finally so the retriever is freed whether extraction worked or
                    // not.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            findViewById(R.id.loading).setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            // When the interstitial is loaded it is shown instead of starting VideoSaveActivity
            // here.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(VideoPlayActivity.this, VideoSaveActivity.class);
                intent.putExtra("pos", videoPosition);
                startActivity(intent);
            }
        }
    }
    /**
     * Divides by 1048576 (2^20 bytes) and keeps two decimals; 5242880 gives "5.00Mb", and
     * Locale.ENGLISH keeps a dot as the separator.
     */
    public static String formatSizeMb(long bytes) {
        return String.format(Locale.ENGLISH, "%.2fMb", ((double) bytes) / 1048576.0d);
    }
    /**
     * Pauses the preview and opens a picker for any image type; the choice arrives as request 123.
     */
    public void pickImageFromGallery() {
        pausePlayback();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 123);
    }

    /**
     * The matrix rotation is applied over the whole bitmap with filtering; 90 or 270 degrees swaps
     * width and height in the result.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Maps the three EXIF rotation tags to degrees; any other orientation value, or a file that
     * cannot be read, yields 0.
     */
    public int getExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(new File(path).getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
            //TAG for rotate image
            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    @Override
    public void onBackPressed() {
        // Playback is paused after the default back handling has run.
        super.onBackPressed();
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the activity is destroyed.
        player.release();
    }
}
