/*
 * Renders the final video for the chosen template by running a bundled ffmpeg binary, shows
 * progress as a percentage, then hands the result to the share screen. onCreate makes the output
 * folders, makes sure the shared FFmpeg instance and its executable file exist, starts
 * FfmpegCommandTask and requests a native ad. The task reads the template's system_log JSON off
 * the main thread into systemLog and imagePaths. Back on the main thread it joins the template's
 * fragments into one argument list that ends with the output path. runFfmpeg runs that list; its
 * handler updates progressView and progressText, and closes this activity on success or failure.
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.progressbar.CircleProgressView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ffmpeg.ContextProvider;
import app.ffmpeg.CpuArch;
import app.ffmpeg.ExecuteResponseHandler;
import app.ffmpeg.FFmpeg;
import app.ffmpeg.FFmpegLog;

import app.ui.listener.VideoSaveAdListener;
import app.ui.listener.VideoSaveNativeAdListener;

import app.ads.AdClient;
import app.ads.AdClientRegistry;
import app.ads.AdapterCreator;
import app.ads.LoadRequest;
import app.check.Preconditions;
import app.common.Util;

import app.nativeads.AdListenerWrapper;
import app.nativeads.AdLoaderBuilder;
import app.nativeads.AdLoaderBuilderFactory;
import app.nativeads.NativeAdListenerWrapper;
import app.nativeads.NativeAdLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.FileUtils;

public class VideoSaveActivity extends AppCompatActivity {
    public ColorDrawable backgroundColor;
    /**
     * Replaced by 30 at the start of doInBackground.
     */
    public int frameRate = 23;
    public int imageCount;
    public int imageWidth;
    /**
     * Read by index in onPostExecute as the path of image im: entry 0 is the IMG_0.png path added
     * in onCreate, and doInBackground appends an empty string for each image entry in the log.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public String inputPath;
    public File logDir;
    public FFmpeg ffmpegRunner;
    public boolean pending;
    public int position;
    public TextView progressText;
    public DisplayMetrics displayMetrics;
    public boolean useWatermark = true;

    /**
     * Parsed template description; it stays null when no system_log file is found or parsing
     * fails, which sends onPostExecute into its failure branch.
     */
    public JSONObject systemLog;
    public File appDir;
    public int index = 0;

    public File outputDir;
    /**
     * Absolute path of the file ffmpeg writes; set in onPostExecute and passed to the share screen
     * on success.
     */
    public String outputPath = "";
    public CircleProgressView progressView;
    public String label = "";
    /**
     * Matches ffmpeg progress text such as time=00:01:05.40; the \b on both sides of time= keeps
     * it from matching inside a longer word.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    /**
     * Empty override, so pressing back does nothing while this screen is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_save);
        this.displayMetrics = getResources().getDisplayMetrics();
        // Throws if the starting intent carries no extras; the value picks the video_<pos> folder
        // that the initial inputs are read from.
        this.position = getIntent().getExtras().getInt("pos");
        // Output goes to <external storage>/<app name>/<output string>; mkdirs also creates any
        // missing parent folders.
        this.appDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (!this.appDir.exists()) {
            this.appDir.mkdirs();
        }
        this.outputDir = new File(this.appDir, getResources().getString(R.string.output));
        if (!this.outputDir.exists()) {
            this.outputDir.mkdirs();
        }
        this.progressView = findViewById(R.id.dCircleProgress);
        // Index 0 of imagePaths is the first temp image under VideoListActivity.rootPath.
        this.imagePaths.addAll(Collections.singleton(VideoListActivity.rootPath + getResources().getString(R.string.temp_images) + "/IMG_0.png"));
        // FFmpeg.instance is shared; it is created on first use and reused by later saves.
        if (FFmpeg.instance == null) {
            FFmpeg.instance = new FFmpeg(new ContextProvider(this));
        }
        this.ffmpegRunner = FFmpeg.instance;
        if (this.ffmpegRunner == null) {
            FFmpeg.instance = new FFmpeg(new ContextProvider(this));
        }
        FFmpeg runner = FFmpeg.instance;
        FFmpegLog.debug("Build.CPU_ABI : " + Build.CPU_ABI);
        String abi = Build.CPU_ABI;
        int abiIndex = -1;
        // Maps the primary ABI to a slot: 0 and 1 for the x86 family, 2 and 3 for ARM, and -1 for
        // anything else.
        switch (abi) {
            case "armeabi-v7a":
                abiIndex = 3;
                break;
            case "arm64-v8a":
                abiIndex = 2;
                break;
            case "x86_64":
                abiIndex = 1;
                break;
            case "x86":
                abiIndex = 0;
                break;
        }
        // Both ARM ABIs, arm64-v8a included, use the ARMv7 build and the arm/ asset folder; an
        // unmatched ABI gives NONE and skips binary preparation, but the task below still starts.
        CpuArch hardwareArch = abiIndex == 0 || abiIndex == 1 ? CpuArch.x86 : abiIndex == 2 || abiIndex == 3 ? CpuArch.ARMv7 : CpuArch.NONE;
        if (hardwareArch == CpuArch.NONE) {
            if (FFmpegLog.DEBUG) {
                Log.e(FFmpegLog.TAG, "arch not supported");
            }
        } else {
            File ff = new File(runner.contextProvider.context.getFilesDir(), "ffmpeg");
            SharedPreferences p = runner.contextProvider.context.getSharedPreferences("ffmpeg_prefs", MODE_PRIVATE);
            // Defaults to 0 when nothing is stored yet, so a first run always copies the binary.
            int storedVersion = p.getInt("ffmpeg_version", 0);
            // Copies the bundled ffmpeg binary into app storage and makes it executable.
            prepareBinary:
            {
                // Recopies when the file is missing or was written by a build older than 17; for
                // example, a stored 16 forces a fresh copy even if the file exists.
                if (!ff.exists() || storedVersion < 17) {
                    String fileDir = "arm/";
                    if (hardwareArch == CpuArch.x86) {
                        fileDir = "x86/";
                    }
                    FFmpegLog.debug("file does not exist, creating it...");
                    try {
                        InputStream ffmpegExecutableStream = runner.contextProvider.context.getAssets().open(fileDir + "ffmpeg");
                        boolean ffOk;
                        try {
                            InputStream is = new BufferedInputStream(ffmpegExecutableStream);
                            OutputStream os = new FileOutputStream(ff);
                            byte[] data = new byte[1024];
                            while (true) {
                                // read returns -1 at end of stream and may return fewer than 1024
                                // bytes, so only count bytes are written on each pass.
                                int count = is.read(data, 0, 1024);
                                if (count < 0) {
                                    break;
                                }
                                os.write(data, 0, count);
                            }
                            os.flush();
                            os.close();
                            is.close();
                            ffOk = true;
                        } catch (IOException writeError) {
                            FFmpegLog.error("error while writing ff binary file", writeError);
                            ffOk = false;
                        }
                        // A failed write skips both the version bump and the chmod, so the next
                        // start tries the copy again.
                        if (!ffOk) {
                            break prepareBinary;
                        }
                        FFmpegLog.debug("successfully wrote ffmpeg file!");
                        // The version is recorded only after the whole file was written.
                        p.edit().putInt("ffmpeg_version", 17).apply();
                    } catch (IOException openError) {
                        FFmpegLog.error("error while opening assets", openError);
                        break prepareBinary;
                    }
                }
                if (!ff.canExecute()) {
                    try {
                        try {
                            // waitFor blocks until chmod exits, so the canExecute check below sees
                            // its result.
                            Runtime.getRuntime().exec("chmod -R 777 " + ff.getAbsolutePath()).waitFor();
                        } catch (InterruptedException e) {
                            FFmpegLog.error("interrupted exception", e);
                            break prepareBinary;
                        } catch (IOException e2) {
                            FFmpegLog.error("io exception", e2);
                            break prepareBinary;
                        }
                        // Falls back to setExecutable when chmod did not take effect; if both
                        // fail, the block ends without the ready message.
                        if (!ff.canExecute()) {
                            if (!ff.setExecutable(true)) {
                                if (FFmpegLog.DEBUG) {
                                    Log.e(FFmpegLog.TAG, "unable to make executable");
                                }
                                break prepareBinary;
                            }
                        }
                    } catch (SecurityException se) {
                        FFmpegLog.error("security exception", se);
                        break prepareBinary;
                    }
                }
                FFmpegLog.debug("ffmpeg is ready!");
            }
        }
        // Runs whether or not the binary was prepared above.
        new FfmpegCommandTask().execute(new Void[0]);
        this.progressText = findViewById(R.id.tv_progress);
        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        // The rest requests a native ad for this screen; both listeners are built with this
        // activity.
        Preconditions.checkNotNull(this, "context cannot be null");
        AdClient adClient = AdClientRegistry.instance.client;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderFactory(adClient, this, adUnitId, adapterCreator).createBuilder(this, false);
        VideoSaveNativeAdListener nativeAdListener = new VideoSaveNativeAdListener(this);
        try {
            // Each listener setup logs a RemoteException and carries on, so an ad setup error does
            // not stop the save.
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            Util.logException("Failed to add google native ad listener", e);
        }
        VideoSaveAdListener adListener = new VideoSaveAdListener(this);
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            Util.logException("Failed to set AdListener.", e);
        }
        NativeAdLoader adLoader = null;
        try {
            adLoader = new NativeAdLoader(this, adLoaderBuilder.build());
        } catch (RemoteException e) {
            Util.logException("Failed to build AdLoader.", e);
        }
        LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }

    /**
     * Reads the template on a worker thread in doInBackground, then builds and launches the
     * command in onPostExecute on the main thread, where it can touch views and show toasts.
     */
    public class FfmpegCommandTask extends AsyncTask<Void, Void, Void> {
        public FfmpegCommandTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            VideoSaveActivity.this.frameRate = 30;
            VideoSaveActivity.this.logDir = new File(VideoListActivity.templatePath);
            if (VideoSaveActivity.this.logDir.exists()) {
                // Every file whose name contains system_log is parsed; with more than one,
                // systemLog keeps the last one parsed, while imagePaths gets an empty entry for
                // each image in every one of them.
                for (File file : VideoSaveActivity.this.logDir.listFiles()) {
                    if (file.getName().contains("system_log")) {
                        try {
                            VideoSaveActivity.this.systemLog = new JSONObject(FileUtils.readText(file.getAbsolutePath()));
                            if (VideoSaveActivity.this.systemLog != null) {
                                JSONArray imageJA = VideoSaveActivity.this.systemLog.getJSONArray("images");
                                VideoSaveActivity.this.imageCount = imageJA.length();
                                for (int im = 0; im < imageJA.length(); im++) {
                                    VideoSaveActivity.this.imagePaths.add("");
                                    // imageWidth ends as the w of the last image entry.
                                    VideoSaveActivity.this.imageWidth = imageJA.getJSONObject(im).getInt("w");
                                    Log.e("img_width", "" + VideoSaveActivity.this.imageWidth);
                                }
                            }
                        } catch (Throwable t) {
                            // Any read or parse error is swallowed here, leaving systemLog as it
                            // was.
                            t.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            ArrayList<String> commandAL = new ArrayList<>();
            VideoSaveActivity videoSaveActivity = VideoSaveActivity.this;
            // The millisecond timestamp makes the name unique per save; an existing file with the
            // same name is deleted first.
            File outputFile = new File(videoSaveActivity.outputDir, "Video_" + System.currentTimeMillis() + ".mp4");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            videoSaveActivity.outputPath = outputFile.getAbsolutePath();
            try {
                // Argument order follows the template: each image's prefix, its path from
                // imagePaths and its postfix; then each initial input; the optional watermark
                // input; fragments a, then b1 or b, then c and d; and finally the fixed preset and
                // the output path. Throws if systemLog is null or a key is missing.
                JSONArray imageJA = videoSaveActivity.systemLog.getJSONArray("images");
                for (int im = 0; im < imageJA.length(); im++) {
                    JSONObject imageJO = imageJA.getJSONObject(im);
                    JSONArray imgPreFix = imageJO.getJSONArray("prefix");
                    if (imgPreFix.length() > 0) {
                        for (int k = 0; k < imgPreFix.length(); k++) {
                            commandAL.add(imgPreFix.getString(k));
                        }
                    }
                    commandAL.add(videoSaveActivity.imagePaths.get(im));
                    JSONArray imgPostFix = imageJO.getJSONArray("postfix");
                    if (imgPostFix.length() > 0) {
                        for (int k2 = 0; k2 < imgPostFix.length(); k2++) {
                            commandAL.add(imgPostFix.getString(k2));
                        }
                    }
                }
                JSONArray inputJA = videoSaveActivity.systemLog.getJSONArray("initial_inputs");
                for (int ip = 0; ip < inputJA.length(); ip++) {
                    JSONObject inputJO = inputJA.getJSONObject(ip);
                    JSONArray inPreFix = inputJO.getJSONArray("prefix");
                    if (inPreFix.length() > 0) {
                        for (int k3 = 0; k3 < inPreFix.length(); k3++) {
                            commandAL.add(inPreFix.getString(k3));
                        }
                    }
                    // The path is <videoRootPath>video_<position>/<name>; after the loop,
                    // inputPath holds only the last input.
                    videoSaveActivity.inputPath = VideoListActivity.videoRootPath + "video_" + videoSaveActivity.position + File.separator + inputJO.getString("name");
                    commandAL.add(videoSaveActivity.inputPath);
                    JSONArray inPostFix = inputJO.getJSONArray("postfix");
                    if (inPostFix.length() > 0) {
                        for (int k4 = 0; k4 < inPostFix.length(); k4++) {
                            commandAL.add(inPostFix.getString(k4));
                        }
                    }
                }
                // The watermark is added as an extra -i input only if watermark.png exists among
                // the internal files; otherwise useWatermark is cleared, so the b fragments are
                // chosen below instead of b1.
                if (videoSaveActivity.useWatermark) {
                    String wm = videoSaveActivity.getFilesDir().getAbsolutePath() + "/watermark.png";
                    if (new File(wm).exists()) {
                        commandAL.add("-i");
                        commandAL.add(wm);
                    } else {
                        videoSaveActivity.useWatermark = false;
                    }
                }
                // Each fragment goes through replaceCommandTokens before it is appended; image and
                // input entries are appended as written.
                JSONArray aJA = videoSaveActivity.systemLog.getJSONArray("a");
                if (aJA.length() > 0) {
                    for (int k5 = 0; k5 < aJA.length(); k5++) {
                        commandAL.add(videoSaveActivity.replaceCommandTokens(aJA.getString(k5)));
                    }
                }
                if (videoSaveActivity.useWatermark) {
                    JSONArray bJA1 = videoSaveActivity.systemLog.getJSONArray("b1");
                    if (bJA1.length() > 0) {
                        for (int k6 = 0; k6 < bJA1.length(); k6++) {
                            commandAL.add(videoSaveActivity.replaceCommandTokens(bJA1.getString(k6)));
                        }
                    }
                } else {
                    JSONArray bJA = videoSaveActivity.systemLog.getJSONArray("b");
                    if (bJA.length() > 0) {
                        for (int k7 = 0; k7 < bJA.length(); k7++) {
                            commandAL.add(videoSaveActivity.replaceCommandTokens(bJA.getString(k7)));
                        }
                    }
                }
                JSONArray cJA = videoSaveActivity.systemLog.getJSONArray("c");
                if (cJA.length() > 0) {
                    for (int k8 = 0; k8 < cJA.length(); k8++) {
                        commandAL.add(videoSaveActivity.replaceCommandTokens(cJA.getString(k8)));
                    }
                }
                JSONArray dJA = videoSaveActivity.systemLog.getJSONArray("d");
                if (dJA.length() > 0) {
                    for (int k9 = 0; k9 < dJA.length(); k9++) {
                        commandAL.add(videoSaveActivity.replaceCommandTokens(dJA.getString(k9)));
                    }
                }
                // -preset ultrafast and the output path always come last, after every template
                // fragment.
                commandAL.add("-preset");
                commandAL.add("ultrafast");
                commandAL.add(videoSaveActivity.outputPath);
                Log.e("#DEBUG", "  FFMPEG  " + new com.google.gson.Gson().toJson(commandAL));
                System.out.println("DD->arrayList - " + commandAL.toArray(new String[commandAL.size()]));
                videoSaveActivity.runFfmpeg(commandAL.toArray(new String[commandAL.size()]));
            } catch (Throwable t) {
                // A missing key, a null systemLog or any other error ends here: the user sees a
                // toast and the screen closes without running ffmpeg.
                Log.e("JSONParser>>>", Log.getStackTraceString(t));
                Toast.makeText(videoSaveActivity, "Saving the video failed", Toast.LENGTH_SHORT).show();
                videoSaveActivity.finish();
            }
        }
    }

    /**
     * Deletes children before their directory because File.delete removes a directory only when it
     * is empty; a path that does not exist is left alone.
     */
    public void deleteRecursive(File f) {
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File f2 : f.listFiles()) {
                    deleteRecursive(f2);
                }
            }
            f.delete();
        }
    }

    public void runFfmpeg(String[] command) {
        // Each argument is logged on its own line.
        int len = command.length;
        for (int i = 0; i < len; i++) {
            Log.e("execFFmpegBinary: ", command[i]);
        }
        try {
            this.ffmpegRunner.execute(command, new ExecuteResponseHandler() {
                // Compiled once per run from timePattern.
                final Pattern timeRegex = Pattern.compile(timePattern);

                // ffmpeg's "time=hh:mm:ss.xx" lines show as a share of the video's duration.
                @Override
                public void onProgress(String line) {
                    Matcher matcher = timeRegex.matcher(line);
                    if (matcher.find()) {
                        // Strips time= and splits hh:mm:ss.xx. For example, time=00:01:05.40 gives
                        // 0*3600 + 1*60 + 5.40 = 65.4 seconds, and with a FileUtils.videoDuration
                        // of 130 the bar shows (int)(6540/130) = 50.
                        String[] time = matcher.group().substring("time=".length()).split(":");
                        double seconds = Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Double.parseDouble(time[2]);
                        // Computed as a double and truncated to an int; nothing here limits it to
                        // the range 0 to 100.
                        int percent = (int) (seconds * 100 / FileUtils.videoDuration);
                        progressView.setProgress(percent);
                        progressText.setText(percent + "%");
                    }
                }

                @Override
                public void onSuccess(String output) {
                    // Hands outputPath to the share screen and closes this one, so pressing back
                    // there does not return here.
                    Intent intent = new Intent(VideoSaveActivity.this, ShareVideoActivity.class);
                    intent.putExtra(ShareVideoActivity.EXTRA_VIDEO_PATH, outputPath);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String output) {
                    // Shows the same message as a failed command build and closes the screen.
                    Toast.makeText(VideoSaveActivity.this, "Saving the video failed", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception e) {
            // An exception from execute is only printed; the screen then stays open with its
            // progress unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Expands the placeholder tokens used in the template's command fragments.
    public String replaceCommandTokens(String cmd) {
        // Replacements are literal, run left to right and replace every occurrence; {system} ends
        // with its brace, so it does not touch {systembeta}. For example, {system}
        // [0]{sarlog}=1[v] becomes -filter_complex [0]setsar=1[v].
        return cmd.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade").replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge").replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade").replace("{syscon}", "concat").replace("{logdash}", "overlay").replace("{dashcode}", "-map");
    }
}
