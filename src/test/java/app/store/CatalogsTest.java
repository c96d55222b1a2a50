/*
 * Checks the layout catalogues LevelBuilder builds for each photo count: curve grids for 1 to 10
 * photos and shape groups for 1 to 6. Each item is cast to its concrete base class and checked for
 * its cell count, the bounds of every cell, hit testing and how it handles a touch. The counts
 * arrays set how many layouts each level must hold, so adding or removing a layout also means
 * changing them. The second test drags one border of a fixed layout and checks that taps on both
 * sides of it still find the right cells.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.RectF;
import app.core.BlendInfo;
import app.curves.BaseCurveView;
import app.curves.SymmetricLookupTable;
import app.shapes.PathShape;
import app.touch.TouchHandler;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogsTest {

    @Test
    public void curveSetsHoldDistinctGridsOfOneCellPerPhoto() {
        // counts[level - 1] is the expected set size; for example, level 2 must yield 6 layouts.
        int[] counts = {1, 6, 8, 13, 29, 16, 6, 6, 5, 4};
        for (int level = 1; level <= 10; level++) {
            List<BlendInfo> set = LevelBuilder.createSetForLevel(level);
            assertEquals("level " + level, counts[level - 1], set.size());
            // grids collects the sorted cell keys of each layout, so two layouts of one level with
            // the same cells, in whatever order, fail the test.
            Set<String> grids = new HashSet<>();
            for (BlendInfo item : set) {
                BaseCurveView layout = (BaseCurveView) item;
                String name = item.getClass().getSimpleName();
                assertEquals(name, level, layout.getCount());
                layout.setStrokeScale(0);
                RectF[] cells = new RectF[level];
                String[] keys = new String[level];
                for (int i = 0; i < level; i++) {
                    // getBounds gives left, bottom, width and height, with y growing upward
                    RectF b = layout.getBounds(i);
                    assertTrue(name + " cell " + i + " is empty", b.right > 0 && b.bottom > 0);
                    // getBounds puts the width in right and the height in bottom, so they are
                    // turned into real edges; bounds of (0, 0.5, 0.5, 0.5) become the cell (0,
                    // 0.5, 0.5, 1).
                    cells[i] = new RectF(b.left, b.top, b.left + b.right, b.top + b.bottom);
                    for (int j = 0; j < i; j++) {
                        // RectF.intersects needs a positive overlap area, so cells that only share
                        // an edge do not count as overlapping.
                        assertFalse(name + " cells " + j + " and " + i + " overlap", RectF.intersects(cells[i], cells[j]));
                    }
                    // Rounding to three decimals makes edges that are equal but computed by
                    // different arithmetic give equal keys.
                    keys[i] = String.format("%.3f %.3f %.3f %.3f", cells[i].left, cells[i].top, cells[i].right, cells[i].bottom);
                }
                for (int i = 0; i < level; i++) {
                    // a touch at a cell's centre finds it; the hit test there asks every divider
                    // for its range
                    assertEquals(name + " cell " + i, i, layout.cellIndexAt(cells[i].centerX(), 1 - cells[i].centerY()));
                    // The result is ignored; this call only has to finish without throwing for
                    // every cell centre.
                    layout.containsPoint(cells[i].centerX(), cells[i].centerY());
                }
                // the dividers above and right of each cell, touched and held still, stay put
                layout.setViewSize(100, 100);
                for (int i = 0; i < level; i++) {
                    // cells[i].bottom is the cell's upper edge, since y grows upward. When the
                    // layout reports a hit there, handleTouch gets a new Transform, a touch held
                    // still, which must not move any border.
                    if (layout.containsPoint(cells[i].centerX(), cells[i].bottom)) {
                        layout.handleTouch(new TouchHandler.Transform(), 100, 100);
                    }
                    if (layout.containsPoint(cells[i].right, cells[i].centerY())) {
                        layout.handleTouch(new TouchHandler.Transform(), 100, 100);
                    }
                }
                for (int i = 0; i < level; i++) {
                    RectF b = layout.getBounds(i);
                    assertEquals(name + " cell " + i + " moved", keys[i], String.format("%.3f %.3f %.3f %.3f", b.left, b.top, b.left + b.right, b.top + b.bottom));
                }
                // Sorting makes the key list independent of how the cells are numbered.
                Arrays.sort(keys);
                assertTrue(name + " repeats another layout", grids.add(Arrays.toString(keys)));
            }
        }
    }

    @Test
    public void aTapFindsItsCellAfterABorderIsDragged() {
        // the border under cell 5 is dragged down by 0.1; cell 2 to the right of cell 5 keeps its
        // top at 0.5, so a touch there just below 0.5 still finds cell 2
        SymmetricLookupTable layout = new SymmetricLookupTable();
        layout.setViewSize(100, 100);
        assertTrue(layout.containsPoint(0.375f, 0.5f));
        TouchHandler.Transform drag = new TouchHandler.Transform();
        // On the 100 px view, a y offset of 10 px is the drag of 0.1.
        drag.setTransform(0, 10, false, 1, false, 1, 1, false, 0);
        layout.handleTouch(drag, 100, 100);
        // 1 - 0.45 turns the layout's y into the touch y; x 0.375 lies under cell 5 and x 0.6 lies
        // in cell 2.
        assertEquals(5, layout.cellIndexAt(0.375f, 1 - 0.45f));
        assertEquals(2, layout.cellIndexAt(0.6f, 1 - 0.45f));
    }

    @Test
    public void shapeGroupsHaveOnePiecePerPhoto() {
        int[] counts = {8, 28, 28, 32, 9, 4};
        for (int level = 1; level <= 6; level++) {
            List<BlendInfo> group = LevelBuilder.createGroupForLevel(level);
            assertEquals("level " + level, counts[level - 1], group.size());
            for (BlendInfo item : group) {
                PathShape shape = (PathShape) item;
                String name = item.getClass().getSimpleName();
                assertEquals(name, level, shape.getCount());
                // The view size is set before the bounds are read; empty bounds would mean a piece
                // with no area.
                shape.setViewSize(120, 120);
                for (int i = 0; i < level; i++) {
                    assertFalse(name + " piece " + i, shape.getBounds(i).isEmpty());
                }
                try {
                    // Asking for piece number level must throw, which shows the shape holds
                    // exactly level pieces and no more.
                    shape.getBounds(level);
                    fail(name + " has more than " + level + " pieces");
                } catch (ArrayIndexOutOfBoundsException expected) {
                }
            }
        }
    }
}
