/*
 * Builds the catalogue lists that the editor panels show, each a new List of BlendInfo: aspect
 * ratios, pattern textures found in asset folders, launcher-icon logos, numbered shape steps,
 * effect filters and frames. Every call creates fresh item objects. fitPreview is a separate
 * layout helper that shrinks the preview view to a target ratio inside its container.
 */
package app.store;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.dorviren.blendercamera.R;

import app.base.BaseActivity;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import app.effects.BrannanEffect;
import app.effects.EarlyBirdEffect;
import app.effects.EffectFilter;
import app.effects.NamedEffect;
import app.effects.PassthroughEffect;
import app.effects.PresetElevenEffect;
import app.effects.PresetFifteenEffect;
import app.effects.PresetFiveEffect;
import app.effects.PresetFourEffect;
import app.effects.PresetFourteenEffect;
import app.effects.PresetNineEffect;
import app.effects.PresetOneEffect;
import app.effects.PresetSevenEffect;
import app.effects.PresetSeventeenEffect;
import app.effects.PresetSixEffect;
import app.effects.PresetSixteenEffect;
import app.effects.PresetThirteenEffect;
import app.effects.PresetThreeEffect;
import app.effects.PresetTwelveEffect;
import app.effects.ToasterEffect;
import frames.FrameEntry;
import images.ResourceImageItem;
import resolutions.ResolutionEntry;
import shapes.ShapeEntry;
import textures.TextureEntry;

import java.util.ArrayList;
import java.util.List;

public class ItemFactory {

    /**
     * Pattern loading reads only entries 1 to 5 of this table, the folders b to f.
     */
    private static final String[] folderNames = new String[]{"a", "b", "c", "d", "e", "f",
            "g", "h", "i", "j", "k", "l", "m", "n"};

    public static List<BlendInfo> defaultRatios() {
        List<BlendInfo> ratios = new ArrayList<>();
        // Each file name's digits match the float ratio beside it, so 43.png goes with 4/3 ≈
        // 1.333. The wide ratios come first, followed by their portrait inverses.
        ratios.add(new ResolutionEntry("11.png", 1.0f));
        ratios.add(new ResolutionEntry("43.png", 4.0f / 3.0f));
        ratios.add(new ResolutionEntry("32.png", 3.0f / 2.0f));
        ratios.add(new ResolutionEntry("53.png", 5.0f / 3.0f));
        ratios.add(new ResolutionEntry("21.png", 2.0f / 1.0f));
        ratios.add(new ResolutionEntry("34.png", 3.0f / 4.0f));
        ratios.add(new ResolutionEntry("23.png", 2.0f / 3.0f));
        ratios.add(new ResolutionEntry("35.png", 3.0f / 5.0f));
        ratios.add(new ResolutionEntry("12.png", 1.0f / 2.0f));
        return ratios;
    }

    public static List<BlendInfo> patternItems(final Context context) {
        List<BlendInfo> patterns = new ArrayList<BlendInfo>();
        // a failed listing retries the same folder
        for (int i = 1; i <= 5; ) {
            try {
                String[] sections = context.getAssets().list("thumbs/patterns/" + folderNames[i]);
                for (String section : sections) {
                    final String id = "thumbs/patterns/" + folderNames[i] + "/" + section;
                    patterns.add(new TextureEntry(id));
                }
                // The size is checked only after each whole folder, so the list can pass 60. For
                // example, folders of 40 and 30 give 70, and loading stops before the third
                // folder.
                if (patterns.size() > 60) {
                    break;
                }
                i++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return patterns;
    }

    public static List<BlendInfo> logoItems(Resources resources) {
        List<BlendInfo> logoes = new ArrayList<>();
        logoes.add(new ResourceImageItem(R.mipmap.ic_launcher, 0, resources));
        // All four entries use the same launcher icon and differ only in the second argument.
        logoes.add(new ResourceImageItem(R.mipmap.ic_launcher, 3, resources));
        logoes.add(new ResourceImageItem(R.mipmap.ic_launcher, 6, resources));
        logoes.add(new ResourceImageItem(R.mipmap.ic_launcher, 10, resources));
        return logoes;
    }

    public static List<BlendInfo> stepItems(final String prefix, final int maxstep,
                                            final int energy, final boolean smooth) {
        List<BlendInfo> steps = new ArrayList<BlendInfo>();
        // Steps are numbered from 1 to maxstep, and a maxstep below 1 gives an empty list.
        for (int s = 1; s <= maxstep; s++) {
            final BlendInfo info = new ShapeEntry(prefix, s, energy, smooth);
            steps.add(info);
        }
        return steps;
    }

    public static List<BlendInfo> effectItems(boolean gpu) {
        final List<BlendInfo> filters = new ArrayList<BlendInfo>();
        int counter = 1;
        filters.add(new PassthroughEffect());
        filters.add(new PresetOneEffect());
        filters.add(new EarlyBirdEffect());
        filters.add(new PresetThreeEffect());
        filters.add(new PresetFourEffect());
        filters.add(new PresetFiveEffect());
        filters.add(new PresetSixEffect());
        filters.add(new PresetSevenEffect());
        filters.add(new ToasterEffect());
        filters.add(new PresetNineEffect());
        filters.add(new BrannanEffect());
        filters.add(new PresetElevenEffect());
        filters.add(new PresetTwelveEffect());
        filters.add(new PresetThirteenEffect());
        filters.add(new PresetFourteenEffect());
        filters.add(new PresetFifteenEffect());
        filters.add(new PresetSixteenEffect());
        filters.add(new PresetSeventeenEffect());

        // Only the 17 built-ins after the passthrough get an index, 1 to 17. Position 0 and the
        // named effects added next get no index.
        for (counter = 1; counter < filters.size(); counter++) {
            ((EffectFilter) filters.get(counter)).setIndex(counter);
        }

        // Adds 30 named effects, FX-100 to FX-129, each with its own effects folder, for 48
        // entries in all.
        for (int i = 100; i < 130; i++) {
            filters.add(new NamedEffect("FX-" + i, "effects/" + i));
        }
        // Every entry except position 0 gets the gpu flag, so each of those entries must be an
        // EffectFilter.
        for (counter = 1; counter < filters.size(); counter++) {
            ((EffectFilter) filters.get(counter)).setPassthrough(gpu);
        }
        return filters;
    }

    public static void fitPreview(BaseActivity activity, RenderView previewView,
                                  float targetRatio) {
        final ViewGroup vg = (ViewGroup) activity.findViewById(R.id.preview_rl);
        // If the container is missing, nothing is resized.
        if (vg == null) return;
        float width = vg.getWidth();
        float height = vg.getHeight();
        if (targetRatio != 0) {
            // Shrinks the side that exceeds the ratio. A 1080x1920 container with ratio 4/3 is
            // narrow, so height becomes 1080 / 1.333 = 810. A ratio of 0 keeps the full container
            // size.
            if (width / height > targetRatio) {
                width = height * targetRatio;
            } else {
                height = width / targetRatio;
            }
        }
        // Layout is requested only when the target differs from the current layout params.
        if (previewView.getLayoutParams().height != height
                || previewView.getLayoutParams().width != width) {
            previewView.getLayoutParams().height = (int) height;
            previewView.getLayoutParams().width = (int) width;
            vg.requestLayout();
        }
    }

    public static List<BlendInfo> frameItems(Resources res) {
        int numOfFrames = res.getInteger(R.integer.param_num_of_frames);
        final List<BlendInfo> frameList = new ArrayList<BlendInfo>();
        // The bound is inclusive, so a count of n yields n + 1 frames named 0 to n.
        for (int f = 0; f <= numOfFrames; f++) {
            final String name = "" + f;
            frameList.add(new FrameEntry(name));
        }
        return frameList;
    }
}
