/*
 * Static helpers used across the app. They cover theming and screen measurement, opening a file in
 * another app with a MIME type picked from its extension, short-lived bottom-sheet messages,
 * thread naming and executor shutdown, and reflective cache clearing. They also cover drawing a
 * view into a bitmap, jsoup tree walks, image header probing with mark and reset, argument checks,
 * and small string, math and collection conversions. The download sheet is built in two steps that
 * share static fields: createDoSheet builds the BottomSheetDialog and stores its views, and
 * showDownloadList later fills those views, so it has to run after createDoSheet. clearThemedCache
 * keeps the outcome of each reflective lookup in static flags, a failed lookup included. The
 * collection helpers return shared immutable instances for zero or one element, so their results
 * must be treated as read-only.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.internal.view.SupportMenu;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.content.FileProvider;
import android.support.v7.view.menu.MenuWrapperFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.elberio.storysaverwpvideodownload.R;

import app.dialog.DismissClickListener;
import app.dialog.SheetCallback;
import app.dialog.SheetCloseHandler;
import app.dialog.SheetSelectHandler;
import app.video.download.QualityListAdapter;

import okhttp3.HttpUrl;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Toaster {
    public static Field reflectedField;
    public static boolean reflectedFieldLookupDone;
    /**
     * Class found by clearThemedCache, or null when it was not found; classLookupDone tells a
     * failed lookup apart from one not yet tried.
     */
    public static Class themedResourceCacheClass;
    public static boolean classLookupDone;
    /**
     * Field found by clearThemedCache, or null when it was not found; fieldLookupDone tells a
     * failed lookup apart from one not yet tried.
     */
    public static Field unthemedEntriesField;
    public static boolean fieldLookupDone;
    public static Field otherReflectedField;
    public static boolean otherReflectedFieldLookupDone;
    /**
     * Last dialog built by createSiteDialog, replaced on each call.
     */
    public static Dialog dialog;
    /**
     * Sheet and views stored by createDoSheet and read by showDownloadList; each createDoSheet
     * call overwrites all of them, so showDownloadList always targets the newest sheet.
     */
    public static BottomSheetDialog bottomSheetDialog;
    public static LinearLayout bottomSheetListLayout;
    public static LinearLayout preLoadLayout;
    public static ProgressBar progressBar;
    public static TextView progressText;
    public static RecyclerView downloadList;
    public static TextView titleText;

    /**
     * setTheme only affects views inflated afterwards, so call this before inflating. The dark
     * style is used only when sp_darkUI is true, and a missing preference counts as false.
     */
    public static void applyTheme(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sp_darkUI", false))
            context.setTheme(R.style.AppTheme_dark);
        else
            context.setTheme(R.style.AppTheme);
    }

    /**
     * Scales by the display density: at density 2.0, 16dp gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so 0 is returned instead of
        // resolving an invalid id.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * Opens file in whichever app handles mimeType. When no app does, ActivityNotFoundException is
     * swallowed and nothing is shown. FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back
     * stack once the user leaves it.
     */
    public static void openFile(Activity activity, File file, String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(uri, mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);

        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * extension must include the leading dot and match case exactly. Only ".JPG" has an upper-case
     * case, so ".PNG" falls to default and shows the file-manager message instead of opening. A
     * null extension throws NullPointerException from the string switch.
     */
    public static void openFileByExtension(String extension, Activity activity, File file) {
        switch (extension) {
            case ".3g2":
            case ".3gp":
            case ".asf":
            case ".avi":
            case ".f4v":
            case ".flv":
            case ".h261":
            case ".h263":
            case ".h264":
            case ".mp4":
            case ".mpeg":
            case ".ogg":
            case ".qt":
            case ".webm":
            case ".wmv":
                openFile(activity, file, "video/*");
                return;
            case ".aac":
            case ".aif":
            case ".amp3":
            case ".m3u8":
            case ".midi":
            case ".mp3":
            case ".wav":
            case ".wma":
            case ".weba":
                openFile(activity, file, "audio/*");
                return;
            case ".bmp":
            case ".gif":
            case ".jpeg":
            case ".jpg":
            case ".JPG":
            case ".png":
            case ".svg":
            case ".tiff":
                openFile(activity, file, "image/*");
                return;
            case ".conf":
            case ".config":
            case ".css":
            case ".csv":
            case ".ics":
            case ".java":
            case ".rtx":
            case ".txt":
            case ".vcf":
            case ".vcs":
                openFile(activity, file, "text/*");
                return;
            case ".docx":
                openFile(activity, file, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                return;
            case ".epub":
                openFile(activity, file, "application/epub+zip");
                return;
            case ".opml":
                openFile(activity, file, "application/opml");
                return;
            case ".cbr":
                openFile(activity, file, "application/x-cbr");
                return;
            case ".cbz":
                openFile(activity, file, "application/x-cbz");
                return;
            case ".fb2":
                openFile(activity, file, "application/x-fb2");
                return;
            case ".rar":
                openFile(activity, file, "application/x-rar-compressed");
                return;
            case ".rtf":
                openFile(activity, file, "application/rtf");
                return;
            case ".html":
                openFile(activity, file, "text/html");
                return;
            case ".pdf":
                openFile(activity, file, "application/pdf");
                return;
            case ".zip":
                openFile(activity, file, "application/zip");
                return;
            case ".doc":
                openFile(activity, file, "application/msword");
                return;
            case ".xls":
                openFile(activity, file, "application/vnd.ms-excel");
                return;
            case ".ppt":
                openFile(activity, file, "application/vnd.ms-powerpoint");
                return;
            case ".xlsx":
                openFile(activity, file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                return;
            case ".pptx":
                openFile(activity, file, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                return;
            case ".odt":
                openFile(activity, file, "application/vnd.oasis.opendocument.text");
                return;
            case ".ods":
                openFile(activity, file, "application/vnd.oasis.opendocument.spreadsheet");
                return;
            case ".odp":
                openFile(activity, file, "application/vnd.oasis.opendocument.presentation");
                return;
            default:
                showMessageRes(activity, R.string.toast_fileManager);
                return;
        }
    }

    public static void showMessageRes(Context context, int resId) {
        showBottomDialog(context, context.getString(resId));
    }

    /**
     * context is cast to Activity, so any other Context throws ClassCastException. new Handler()
     * binds to the calling thread's Looper, so call this from a thread that has one, such as the
     * main thread.
     */
    public static void showBottomDialog(final Context context, String message) {
        final BottomSheetDialog messageDialog = new BottomSheetDialog((Activity) context);
        View contentView =  View.inflate((Activity) context, R.layout.video_downloader_diog_bottom, null);
        ((TextView) contentView.findViewById(R.id.dialog_text)).setText(message);
        messageDialog.setContentView(contentView);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed.
        messageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        messageDialog.show();

        // closes the message after two seconds
        new Handler().postDelayed(() -> {
            // By the time the delay ends the dialog may already be closed or its Activity gone, so
            // the isShowing check guards the dismiss and any failure is ignored.
            try {
                if (messageDialog.isShowing())
                    messageDialog.dismiss();
            } catch (Exception ignored) {
            }
        }, 2000);
    }

    /**
     * Each thread is named prefix plus a counter that starts at 1 and belongs to this factory
     * alone, so prefix "io-" gives io-1, io-2 and so on.
     */
    public static ThreadFactory createThreadFactory(final String prefix) {
        final AtomicLong counter = new AtomicLong(1);
        return runnable -> {
            Thread thread = Executors.defaultThreadFactory().newThread(runnable);
            thread.setName(prefix + counter.getAndIncrement());
            return thread;
        };
    }

    /**
     * At JVM shutdown the hook stops the executor from taking new tasks and waits up to two
     * seconds for running ones. An interrupt ends the wait early. The hook thread's name ends with
     * serviceName.
     */
    public static void registerShutdownHook(final String serviceName, final ExecutorService executorService) {
        TimeUnit unit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            executorService.shutdown();
            try {
                executorService.awaitTermination(2L, unit);
            } catch (InterruptedException ignored) {
            }
        },
                "Crashlytics Shutdown Hook for " + serviceName));
    }

    // Clears the unthemed entries of a ThemedResourceCache through reflection
    public static void clearThemedCache(Object cache) {
        // Class.forName is tried once. classLookupDone becomes true even when the class is
        // missing, so later calls return at the null check without searching again.
        if (!classLookupDone) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException ignored) {
            }
            classLookupDone = true;
        }
        Class cacheClass = themedResourceCacheClass;
        if (cacheClass == null) {
            return;
        }
        // The field lookup is also tried once, and a missing field leaves unthemedEntriesField
        // null for every later call. setAccessible lets field.get read the field even if it is not
        // public.
        if (!fieldLookupDone) {
            try {
                unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            fieldLookupDone = true;
        }
        Field field = unthemedEntriesField;
        if (field == null) {
            return;
        }
        LongSparseArray unthemedEntries = null;
        try {
            // cache is expected to be an instance of the looked-up class. An unreadable or null
            // field value leaves nothing to clear.
            unthemedEntries = (LongSparseArray) field.get(cache);
        } catch (IllegalAccessException ignored) {
        }
        if (unthemedEntries != null) {
            unthemedEntries.clear();
        }
    }

    /**
     * Resolves attr against the context's theme, giving 0 (fully transparent) when the attribute
     * is not set. The TypedArray is recycled in finally so it is released even if getColor throws.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return attributes.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the view into a new width by height bitmap, scaled on both axes by width /
     * view.getWidth(). For example, a 540 px wide view captured at width 1080 is drawn at scale
     * 2.0. Content past height is cut off. The view must already be laid out with a non-zero
     * width, since that width is the divisor.
     */
    public static Bitmap captureViewBitmap(View view, float width, float height, Bitmap.Config config) {
        if (!view.isDrawingCacheEnabled()) {
            view.setDrawingCacheEnabled(true);
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, config);
        // Opaque white fills whatever the view leaves undrawn.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        int left = view.getLeft();
        int top = view.getTop();
        // save and restoreToCount undo the translate and scale, so the edge strips below are drawn
        // in plain bitmap coordinates.
        int saveCount = canvas.save();
        canvas.translate((float) (-left), (float) (-top));
        float viewWidth = (float) view.getWidth();
        canvas.scale(width / viewWidth, width / viewWidth, (float) left, (float) top);
        view.draw(canvas);
        canvas.restoreToCount(saveCount);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0.0f, 0.0f, 1.0f, height, paint);
        canvas.drawRect(width - 1.0f, 0.0f, width, height, paint);
        canvas.drawRect(0.0f, 0.0f, width, 1.0f, paint);
        canvas.drawRect(0.0f, height - 1.0f, width, height, paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Runs measure and layout so the view gets a real size without being attached. Width is the
     * full screen width. Height is the screen height minus the status bar and the 56dp dimension,
     * both EXACTLY. For example, 1920 - 72 - 168 at density 3 gives 1680.
     */
    public static void measureAndLayout(Context context, View view) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((heightPixels - getStatusBarHeight(context)) - context.getResources().getDimensionPixelOffset(R.dimen.layout_margin_56dp), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Minutes are not wrapped at 60: 125000 ms gives "02:05" and 3725000 ms gives "62:05". The
     * sign comes only from negative, which adds a leading minus.
     */
    public static String formatDuration(long millis, boolean negative) {
        StringBuilder sb = new StringBuilder();
        sb.append(negative ? "-" : "");
        return String.format(Locale.getDefault(), "%s%02d:%02d", sb.toString(), TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Null-safe. It matches only the content scheme with an authority of exactly "media".
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Wraps the support menu so it can be passed where a framework Menu is expected.
     */
    public static Menu createMenu(Context context, SupportMenu supportMenu) {
        return MenuWrapperFactory.wrapSupportMenu(context, supportMenu);
    }

    public static MenuItem createMenuItem(Context context, SupportMenuItem supportMenuItem) {
        return MenuWrapperFactory.wrapSupportMenuItem(context, supportMenuItem);
    }

    /**
     * Integer.MIN_VALUE in either dimension fails. Otherwise both must fit within 512 by 384, so
     * 512x384 passes and 513x10 fails.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Cuts only at the last dot: "a.b.mp4" gives "a.b", "README" stays as it is, and ".nomedia"
     * gives an empty string.
     */
    public static final String nameWithoutExtension(File file) {
        String name = file.getName();
        int lastDot = name.lastIndexOf(".");
        if (lastDot != -1) {
            name = name.substring(0, lastDot);
        }
        return name;
    }

    /**
     * With a non-empty list it hides the loading layout, shows the list with one row per quality,
     * and passes callback both to the row selection handler and to the sheet's dismiss listener.
     * With null or empty it hides the spinner and shows a retry text while the loading layout
     * stays visible.
     */
    public static void showDownloadList(Context context, String title, ArrayList<String> qualities, SheetCallback callback) {
        if (qualities != null && qualities.size() > 0) {
            preLoadLayout.setVisibility(View.GONE);
            bottomSheetListLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            downloadList.setLayoutManager(layoutManager);

            QualityListAdapter adapter = new QualityListAdapter(context, qualities, new SheetSelectHandler(callback));
            downloadList.setAdapter(adapter);
            bottomSheetDialog.setOnDismissListener(new SheetCloseHandler(callback));
        } else {
            progressBar.setVisibility(View.GONE);
            progressText.setText("Try again");
        }

    }

    /**
     * Starts the sheet in its loading state, with the preload layout visible and the list hidden
     * until showDownloadList fills it. The sheet is returned without being shown.
     */
    public static Dialog createDoSheet(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.video_downloader_layout_do_sheet_list);
        bottomSheetListLayout = bottomSheetDialog.findViewById(R.id.bottom_sheet_list);
        preLoadLayout = bottomSheetDialog.findViewById(R.id.bottom_sheet_preLoad);
        progressBar = bottomSheetDialog.findViewById(R.id.progressBar);
        progressText = bottomSheetDialog.findViewById(R.id.progressText);
        downloadList = bottomSheetDialog.findViewById(R.id.recyclerDownloadSheetList);
        TextView duration = bottomSheetDialog.findViewById(R.id.tvDurationDownloadSheetList);
        titleText = bottomSheetDialog.findViewById(R.id.tvTitleLayoutDownloadSheetList);
        Button btn_Download = bottomSheetDialog.findViewById(R.id.imgIcDownload);
        preLoadLayout.setVisibility(View.VISIBLE);
        bottomSheetListLayout.setVisibility(View.GONE);
        return bottomSheetDialog;
    }

    /**
     * Builds a dialog sized to 80% of screen width by 70% of screen height, which is 864 x 1344 on
     * a 1080 x 1920 screen. Its title and text are formatted with one of two fixed labels chosen
     * by showYoutube. The OK button uses a shared listener. The dialog is stored in the static
     * field and returned unshown.
     */
    public static Dialog createSiteDialog(Context context, boolean showYoutube) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.video_downloader_dialog_youtube);
        double widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        double heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        dialog.getWindow().setLayout((int) (widthPixels * 0.8), (int) (heightPixels * 0.7));
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        Object[] titleArgs = new Object[]{showYoutube ? "Youtube" : "This site"};
        Object[] contentArgs = new Object[]{!showYoutube ? "this site" : "Youtube"};
        tv_title.setText(context.getString(R.string.site_dialog_title, titleArgs));
        tv_content.setText(context.getString(R.string.site_dialog_content, contentArgs));
        Button btn_OK = dialog.findViewById(R.id.btn_ok);
        btn_OK.setOnClickListener(DismissClickListener.instance);
        return dialog;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is erased at
     * runtime, so the compiler lets a checked exception pass as unchecked. It never returns
     * normally; the return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw ((T) throwable);
    }

    /**
     * closeable may be null. With no cause, a failure from close propagates. With a cause, a close
     * failure is added to cause as suppressed and not thrown here, so the caller's original
     * error stays the one that surfaces.
     */
    public static final void closeWithSuppressed(
            Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        cause.addSuppressed(closeError);
                    }
                }
            }
        } catch (Throwable thrown) {
            // This catch is reached only by a close failure when cause is null. rethrow passes it
            // on unchanged, checked exceptions included, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Iterative preorder walk over root's subtree, root included, adding each matching Element in
     * document order. It keeps no recursion, so tree depth does not grow the call stack.
     */
    public static Elements collect(Evaluator evaluator, Element root) {
        Elements elements = new Elements();
        Node node = root;
        int depth = 0;
        while (node != null) {
            if (node instanceof Element) {
                Element element = (Element) node;
                // root is passed as the evaluator's context element, so relative selectors are
                // judged against it rather than the whole document.
                if (evaluator.matches(root, element)) {
                    elements.add(element);
                }
            }
            // When childNodeSize() is positive the walk descends through childNode(0). Otherwise it climbs through parentNode()
            // while nextSibling() is null, never above depth 0, so it cannot leave root's subtree. Meeting
            // root again ends the walk instead of moving on to root's nextSibling().
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                depth++;
            } else {
                while (node.nextSibling() == null && depth > 0) {
                    node = node.parentNode();
                    depth--;
                }
                if (node == root) {
                    break;
                }
                node = node.nextSibling();
            }
        }
        return elements;
    }

    /**
     * Same walk as collect. visitor.head gets each node on the way down and visitor.tail on the way back
     * up, both with the depth counted from 0 at root. Each head call is matched by one tail call at the
     * same depth, and a childless root gets head then tail at depth 0.
     */
    public static void traverse(NodeVisitor visitor, Node root) {
        Node node = root;
        int depth = 0;
        while (node != null) {
            visitor.head(node, depth);
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                depth++;
            } else {
                while (node.nextSibling() == null && depth > 0) {
                    visitor.tail(node, depth);
                    node = node.parentNode();
                    depth--;
                }
                // Closes the node the climb stopped on, which either has a next sibling or is
                // root. The nodes below it were already closed inside the loop.
                visitor.tail(node, depth);
                if (node == root) {
                    return;
                }
                node = node.nextSibling();
            }
        }
    }

    /**
     * With no document a new Document is built on each call, so changes to its outputSettings() are not kept.
     */
    public static Document.OutputSettings outputSettings(Node node) {
        Document document = node.ownerDocument();
        if (document == null) {
            document = new Document("");
        }
        return document.outputSettings();
    }

    /**
     * Uses the owning document's parser. A detached node, or a document with no parser, gets a
     * fresh HTML parser, and a new one is built on every such call.
     */
    public static Parser parser(Node node) {
        Parser parser;
        Document document = node.ownerDocument();
        if (document == null || (parser = document.parser()) == null) {
            parser = new Parser(new HtmlTreeBuilder());
        }
        return parser;
    }


    /**
     * Asks each parser in list order and returns the first result other than -1. It returns -1
     * when none knows the orientation or the stream is null. The stream is reset to the mark after
     * every parser, and before an exception is rethrown, so each parser starts from the same
     * bytes.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // A stream without mark support is replaced by a RecyclableBufferedInputStream built on it and arrayPool
        // before mark is called.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // allow the parsers to read up to 5 MB before resetting
        inputStream.mark(5242880);
        for (DefaultImageHeaderParser headerParser : (List<DefaultImageHeaderParser>) (List) parsers) {
            int result;
            try {
                result = headerParser.getOrientation(inputStream, arrayPool);
            } catch (Throwable error) {
                inputStream.reset();
                throw error;
            }
            if (result != -1) {
                inputStream.reset();
                return result;
            }
            inputStream.reset();
        }
        return -1;
    }

    /**
     * Same probing as getOrientation, with UNKNOWN in place of -1. The first parser to report any
     * other type wins, and the stream is reset after each attempt.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // allow the parsers to read up to 5 MB before resetting
        inputStream.mark(5242880);
        for (DefaultImageHeaderParser headerParser : (List<DefaultImageHeaderParser>) (List) parsers) {
            ImageHeaderParser.ImageType type;
            ImageHeaderParser.ImageType unknown;
            try {
                type = headerParser.getType(inputStream);
                unknown = ImageHeaderParser.ImageType.UNKNOWN;
            } catch (Throwable error) {
                inputStream.reset();
                throw error;
            }
            if (type != unknown) {
                inputStream.reset();
                return type;
            }
            inputStream.reset();
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Null becomes "". Locale.ENGLISH keeps the result independent of the device locale, so
     * "TITLE" gives "title" even under a Turkish locale, where the default mapping would produce a
     * dotless i.
     */
    public static String toLowerCaseEn(String value) {
        return value != null ? value.toLowerCase(Locale.ENGLISH) : "";
    }
    /**
     * "  Mp4 " gives "mp4", and null gives "".
     */
    public static String normalizeLowerTrim(String value) {
        return toLowerCaseEn(value).trim();
    }

    /**
     * Case-sensitive: only exactly "GET" and "HEAD" give false, so "get" gives true. A null method
     * throws NullPointerException.
     */
    public static boolean isNotReadMethod(String method) {
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    /**
     * Null and "" both fail. A blank string such as " " passes, since only length is checked.
     */
    public static void notEmpty(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void argumentNotEmpty(String value, String message) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. The value is returned so the check can sit
     * inside an expression.
     */
    public static String requireNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return value;
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void argumentNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Unlike notNull and argumentNotNull, this and checkNotNull throw NullPointerException rather
     * than IllegalArgumentException, and return the value for chaining.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void isFalse(boolean condition) {
        if (condition) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    public static void checkFalse(boolean condition, String message) {
        if (condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // Does nothing.
    public static void logValue(String name) {
    }

    /**
     * Doubles every single quote, so O'Brien becomes O''Brien, the form a quote takes inside a
     * '...' SQL literal. Null or empty gives "".
     */
    public static String escapeSqlQuotes(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replaceAll("'", "''");
    }

    /**
     * Unlike %, the result stays in [0, modulus) for a positive modulus: floorMod(-7, 3) is -1 + 3
     * = 2, and floorMod(7, 3) is 1. A zero modulus throws ArithmeticException.
     */
    public static final int floorMod(int value, int modulus) {
        int remainder = value % modulus;
        return remainder < 0 ? remainder + modulus : remainder;
    }

    /**
     * Steps forward from second to first on a ring of modulus values: modDifference(1, 11, 12) is
     * floorMod(1 - 11, 12) = 2.
     */
    public static final int modDifference(int first, int second, int modulus) {
        return floorMod(floorMod(first, modulus) - floorMod(second, modulus), modulus);
    }

    /**
     * Only alpha is scaled, and red, green and blue are kept. Alpha 255 with factor 0.5 gives
     * round(127.5) = 128.
     */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Upper-case forms are compared before lower-case forms, because some characters match under
     * only one of the two mappings.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Null-safe: two nulls are equal, and null never equals a non-null string.
     */
    public static final boolean stringEquals(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return !ignoreCase ? first.equals(second) : first.equalsIgnoreCase(second);
    }

    /**
     * "?" is added whenever encodedQuery() is non-null, even for an empty query. "/a" with "x=1" gives
     * "/a?x=1".
     */
    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    /**
     * Gives -1 when ch is not a digit in radix: digitOf('f', 16) is 15, and digitOf('g', 16) is
     * -1.
     */
    public static final int digitOf(char ch, int radix) {
        return Character.digit((int) ch, radix);
    }

    /**
     * Accepts 2 through 36 inclusive, the radix range Character.digit supports, and returns radix
     * for chaining.
     */
    public static final int checkRadix(int radix) {
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + "2..36");
        }
        return radix;
    }

    /**
     * When defaultMask has the 2 bit set, ignoreCase is forced to false, so startsWith("Video",
     * "vid", true, 2) gives false.
     */
    public static boolean startsWith(String value, String prefix, boolean ignoreCase, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            ignoreCase = false;
        }
        return !ignoreCase ? value.startsWith(prefix) : regionMatches(value, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    /**
     * Both branches call String.regionMatches; ignoreCase only picks the overload.
     */
    public static final boolean regionMatches(String value, int offset, String other, int otherOffset, int length, boolean ignoreCase) {
        return !ignoreCase ? value.regionMatches(offset, other, otherOffset, length) : value.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }

    /**
     * The result type depends on size. Empty gives the shared Collections.emptySet(), one element an immutable
     * Collections.singleton, and more a LinkedHashSet in first-seen order with duplicates dropped.
     * Callers must not modify the result.
     */
    public static final <T> Set<T> toSet(Iterable<? extends T> iterable) {
        if (iterable instanceof Collection) {
            Collection<? extends T> collection = (Collection<? extends T>) iterable;
            int size = collection.size();
            Set set;
            if (size != 0) {
                if (size != 1) {
                    // Presized with mapCapacity so adding every element needs no rehash.
                    set = new LinkedHashSet<>(mapCapacity(collection.size()));
                    toCollection(iterable, set);
                } else {
                    // A List is read by index, which avoids creating an iterator.
                    set = Collections.singleton(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
                }
            } else {
                set = Collections.emptySet();
            }
            return set;
        }
        // A plain Iterable has no size up front, so it is collected first and the result type is
        // picked from the number of distinct elements left: [a, a] ends up as a singleton.
        Set linkedHashSet = new LinkedHashSet();
        toCollection(iterable, linkedHashSet);
        int size = linkedHashSet.size();
        Set set;
        if (size == 0) {
            set = Collections.emptySet();
        } else {
            set = size != 1 ? linkedHashSet : Collections.singleton(linkedHashSet.iterator().next());
        }
        return set;
    }

    /**
     * Unlike toSet, the result is always a mutable LinkedHashSet. It keeps first-seen order and
     * drops duplicates, so linkedSetOf(1, 2, 1) is [1, 2].
     */
    public static final <T> Set<T> linkedSetOf(T... elements) {
        LinkedHashSet<T> set = new LinkedHashSet<>(mapCapacity(elements.length));
        for (T element : elements) {
            set.add(element);
        }
        return set;
    }

    /**
     * null is returned both for an empty list and for a null first element, so the two cases
     * cannot be told apart.
     */
    public static final <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * An empty list throws NoSuchElementException rather than IndexOutOfBoundsException.
     */
    public static final <T> T first(List<? extends T> list) {
        if (!list.isEmpty()) {
            return list.get(0);
        }
        throw new NoSuchElementException("List is empty.");
    }


    /**
     * Exactly one element is required: empty throws NoSuchElementException, and two or more throw
     * IllegalArgumentException.
     */
    public static final char single(char[] array) {
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    /**
     * Only two or more elements give a new ArrayList. Empty gives the shared Collections.emptyList() and one
     * element an immutable list.
     */
    public static final <T> List<T> toList(Iterable<? extends T> iterable) {
        boolean isCollection = iterable instanceof Collection;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            List result;
            if (size == 0) {
                result = Collections.emptyList();
            } else if (size == 1) {
                result = singletonList(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
            } else {
                result = toMutableList(collection);
            }
            return result;
        }
        List list;
        if (isCollection) {
            list = toMutableList((Collection) iterable);
        } else {
            // A non-Collection Iterable is copied into an ArrayList first, because its size is
            // only known after iterating.
            list = new ArrayList<>();
            toCollection(iterable, list);
        }
        // After the copy, sizes 0 and 1 are swapped for the shared immutable forms, as in the
        // Collection branch.
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonList(list.get(0));
            }
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Keeps the first occurrence of each element in array order, so [b, a, b] gives [b, a]. The
     * result passes through toList, so zero or one element comes back immutable.
     */
    public static final <T> List<T> distinct(T[] array) {
        LinkedHashSet set = new LinkedHashSet<>(mapCapacity(array.length));
        for (T element : array) {
            set.add(element);
        }
        return toList(set);
    }

    /**
     * Always returns a new mutable ArrayList, even when nothing is left.
     */
    public static final <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : iterable) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    // A capacity that holds expected elements at the default load factor without rehashing.
    public static int mapCapacity(int expected) {
        // Example: 12 expected gives 12 + 12 / 3 = 16, and 16 * 0.75 = 12 fits. Below 3 one slot
        // is added, and from 2^30 up Integer.MAX_VALUE is returned.
        return expected < 3 ? expected + 1 : expected < (1 << 30) ? expected + expected / 3 : Integer.MAX_VALUE;
    }

    /**
     * The ArrayList constructor copies, so later changes to collection do not show in the result.
     */
    public static final <T> List<T> toMutableList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /**
     * Adds in iteration order and returns destination itself. A Set destination drops duplicates.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C destination) {
        for (T element : iterable) {
            destination.add(element);
        }
        return destination;
    }

    /**
     * The result is immutable; set or add throws UnsupportedOperationException.
     */
    public static final <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    /**
     * A Collection reports its real size; any other Iterable gets defaultSize without being
     * iterated.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

}
