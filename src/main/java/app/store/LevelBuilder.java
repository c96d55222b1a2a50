/*
 * Builds lists of BlendInfo objects, level by level, from two fixed catalogues.
 * createGroupForLevel builds shape objects for levels 1 to 6 and stamps each one with its position
 * and its level. createSetForLevel builds curve objects for levels 1 to 10 and returns them as
 * constructed. collectFirstSets and collectSecondSets call one of these factories for each level
 * from 1 up to maxLevel and join the results in level order. The order of the add calls is what
 * gives each item its place in the joined list and, for groups, its mode.
 */
package app.store;

import app.base.BaseCurve;
import app.core.BlendInfo;

import app.shapes.QuadCurveA;
import app.shapes.QuadCurveB;
import app.shapes.QuadCurveC;
import app.shapes.QuadCurveD;
import app.shapes.PentagonA;
import app.shapes.StarA;
import app.shapes.StarB;
import app.shapes.StarC;
import app.shapes.QuadPairA;
import app.shapes.QuadPairB;
import app.shapes.QuadPairC;
import app.shapes.QuadPairD;
import app.shapes.QuadPairE;
import app.shapes.QuadPairF;
import app.shapes.QuadPairG;
import app.shapes.QuadPairH;
import app.shapes.WedgePairA;
import app.shapes.WedgePairB;
import app.shapes.WedgeSplitA;
import app.shapes.TriSplitA;
import app.shapes.ArcQuadA;
import app.shapes.ArcQuadB;
import app.shapes.ArcCircleA;
import app.shapes.ArcCircleB;
import app.shapes.ArcHalfA;
import app.shapes.ArcHalfB;
import app.shapes.CrossCurveA;
import app.shapes.DiagonalCurveA;
import app.shapes.TrapezoidA;
import app.shapes.TrapezoidB;
import app.shapes.TrapezoidC;
import app.shapes.TrapezoidD;
import app.shapes.StarD;
import app.shapes.CurveWaveA;
import app.shapes.CurveWaveB;
import app.shapes.CurveWaveC;
import app.shapes.TriQuadA;
import app.shapes.TriQuadB;
import app.shapes.TriQuadC;
import app.shapes.TriQuadD;
import app.shapes.TriQuadE;
import app.shapes.TriQuadF;
import app.shapes.TriQuadG;
import app.shapes.TriQuadH;
import app.shapes.SplitVertical;
import app.shapes.SplitHorizontal;
import app.shapes.TriMirrorA;
import app.shapes.TriMirrorB;
import app.shapes.TriFanA;
import app.shapes.TriFanB;
import app.shapes.TriFanC;
import app.shapes.TriFanD;
import app.shapes.QuarterArcTopRightNew;
import app.shapes.QuarterArcBottomLeftNew;
import app.shapes.QuarterArcTopLeftNew;
import app.shapes.QuarterArcBottomRightNew;
import app.shapes.PentagonMirrorA;
import app.shapes.TriMirrorD;
import app.shapes.TriFanE;
import app.shapes.TriFanF;
import app.shapes.TriFanG;
import app.shapes.TriFanH;
import app.shapes.TriFanI;
import app.shapes.TriFanJ;
import app.shapes.QuadStackA;
import app.shapes.QuadStackB;
import app.shapes.QuadStripA;
import app.shapes.QuadStripB;
import app.shapes.QuadStripC;
import app.shapes.QuadStripD;
import app.shapes.QuadStripE;
import app.shapes.QuadStripF;
import app.shapes.QuadCornerA;
import app.shapes.QuadCornerB;
import app.shapes.QuadMirrorA;
import app.shapes.QuadMirrorB;
import app.shapes.TriQuadK;
import app.shapes.TriQuadL;
import app.shapes.QuadMirrorC;
import app.shapes.QuadMirrorD;
import app.shapes.QuadArcQuadA;
import app.shapes.QuadArcQuadB;
import app.shapes.QuadArcQuadC;
import app.shapes.QuadArcQuadD;
import app.shapes.QuadCornerCircleA;
import app.shapes.QuadEdgeCircleA;
import app.shapes.QuadCircleTriA;
import app.shapes.QuadCircleTriB;
import app.shapes.QuadPentagonA;
import app.shapes.QuadPentagonB;
import app.shapes.QuadCurveComboA;
import app.shapes.QuadCurveComboB;
import app.shapes.QuadCornerCircleB;
import app.shapes.QuadPentagonC;
import app.shapes.QuadPentagonD;
import app.shapes.QuadPentagonE;
import app.shapes.QuadCircleBlendA;
import app.shapes.QuadCircleBlendB;
import app.shapes.QuadCircleBlendC;
import app.shapes.QuadCircleBlendD;
import app.shapes.QuadCircleBlendE;
import app.shapes.CurveCircleBlendA;
import app.shapes.CurveCircleBlendB;
import app.shapes.CurveCircleBlendC;
import app.shapes.CurveCircleBlendD;
import app.shapes.TriHexA;
import app.shapes.TriHexB;
import app.shapes.TriHexC;
import app.shapes.TriHexD;
import app.shapes.PathShape;

import app.curves.SimpleVariable;
import app.curves.TwoSidedVariable;
import app.curves.ReverseVariable;
import app.curves.SimpleLookupTable;
import app.curves.ExtendedLookupTable;
import app.curves.TenLevelVariable;
import app.curves.TenLevelVariableAlt;
import app.curves.CurveLayoutA;
import app.curves.CurveLayoutB;
import app.curves.CurveLayoutC;
import app.curves.CurveLayoutD;
import app.curves.CurveVariant12;
import app.curves.CurveVariant13;
import app.curves.CurveVariant14;
import app.curves.CurveVariant15;
import app.curves.CurveVariant16;
import app.curves.CurveVariant17;
import app.curves.CurveVariant18;
import app.curves.CurveVariant19;
import app.curves.CurveVariant20;
import app.curves.CurveVariant21;
import app.curves.CurveVariant22;
import app.curves.CurveVariant23;
import app.curves.CurveVariant24;
import app.curves.CurveVariant25;
import app.curves.CurveVariant26;
import app.curves.CurveVariant27;
import app.curves.CurveVariant28;
import app.curves.CurveVariant29;
import app.curves.CurveVariant30;
import app.curves.CurveVariant31;
import app.curves.CurveVariant32;
import app.curves.CurveVariant33;
import app.curves.CurveVariant34;
import app.curves.CurveVariant35;
import app.curves.CurveVariant36;
import app.curves.CurveVariant37;
import app.curves.CurveVariant38;
import app.curves.CurveVariant39;
import app.curves.CurveVariant40;
import app.curves.CurveVariant41;
import app.curves.CurveVariant42;
import app.curves.CurveVariant43;
import app.curves.CurveVariant44;
import app.curves.CurveVariant45;
import app.curves.CurveVariant46;
import app.curves.CurveVariant47;
import app.curves.CurveVariant48;
import app.curves.CurveVariant49;
import app.curves.CurveVariant50;
import app.curves.CurveVariant51;
import app.curves.CurveVariant52;
import app.curves.CurveVariant53;
import app.curves.CurveVariant54;
import app.curves.CurveVariant55;
import app.curves.CurveVariant56;
import app.curves.CurveVariant57;
import app.curves.CurveVariant58;
import app.curves.CurveVariant59;
import app.curves.ShortLookupTable;
import app.curves.StepLookupTable;
import app.curves.EdgeLookupTable;
import app.curves.SymmetricLookupTable;
import app.curves.CompactLookupTable;
import app.curves.SevenStateTableA;
import app.curves.EightStateTableA;
import app.curves.EightStateTableB;
import app.curves.EightStateTableC;
import app.curves.EightStateTableD;
import app.curves.CurveVariant60;
import app.curves.CurveVariant61;
import app.curves.CurveVariant62;
import app.curves.CurveVariant63;
import app.curves.CurveVariant64;
import app.curves.CurveVariant65;
import app.curves.NineLevelVariable;
import app.curves.SkewedVariable;
import app.curves.ShiftedVariable;
import app.curves.WideVariable;
import app.curves.CurveVariant1;
import app.curves.CurveVariant2;
import app.curves.CurveVariant3;
import app.curves.CurveVariant4;
import app.curves.CurveVariant5;
import app.curves.CurveVariant6;
import app.curves.CurveVariant7;
import app.curves.CurveVariant8;
import app.curves.CurveVariant9;
import app.curves.CurveVariant10;
import app.curves.CurveVariant11;
import app.curves.CurveLayoutSeven;
import app.curves.CurveLayoutEleven;
import app.curves.CurveLayoutElevenB;
import app.curves.CurveLayoutTwelve;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so calls share no state and can be made in any
 * order.
 */
public class LevelBuilder {

    /**
     * Joins createGroupForLevel(1) through createGroupForLevel(maxLevel) in level order. A
     * maxLevel of zero or less gives an empty list. Levels above 6 add nothing, because that
     * factory fills only levels 1 to 6. With maxLevel 6 the result holds 8+28+28+32+9+4 = 109
     * items.
     */
    public static List<BlendInfo> collectFirstSets(int maxLevel) {
        List<BlendInfo> result = new ArrayList<>();

        // Levels start at 1, not 0; neither factory has a case 0.
        for (int i = 1; i <= maxLevel; i++) {

            // Each group comes back with modes restarting at 0, so an item's index in the result
            // is not its mode. For example, QuadPairA sits at result index 8, after level 1's
            // eight items, but carries mode 0.
            List<BlendInfo> group = createGroupForLevel(i);

            result.addAll(group);
        }

        return result;
    }

    /**
     * Same walk as collectFirstSets, but over createSetForLevel, which fills levels 1 to 10. A
     * maxLevel of 10 gives 1+6+8+13+29+16+6+6+5+4 = 94 items, and any level above 10 adds nothing
     * more.
     */
    public static List<BlendInfo> collectSecondSets(int maxLevel) {
        List<BlendInfo> result = new ArrayList<>();

        for (int i = 1; i <= maxLevel; i++) {

                // Items from createSetForLevel carry no mode or colour index, because that method
                // never calls setMode or setColorIndex.
                List<BlendInfo> group = createSetForLevel(i);

            // Level order is kept. Level 2's first item, TwoSidedVariable, lands at index 1, right
            // after level 1's single SimpleVariable.
            result.addAll(group);
        }
        return result;
    }

    /**
     * Returns new instances on every call, so two calls never share items. A level outside 1 to 10
     * gives an empty list.
     */
    public static List<BlendInfo> createSetForLevel(int level) {

        // The order of the add calls below is the order callers get. Inserting an entry shifts
        // every later item in that level and in any list joined from it.
        List<BlendInfo> items = new ArrayList<>();

        // Each case ends in a break after its block. Dropping one would let that level also pick
        // up the next level's items.
        switch (level) {

            // Level 1 is the only set with a single item.
            case 1: {
                items.add(new SimpleVariable());
            } break;

            // Level 2 has six items, with CurveVariant1 last at position 5.
            case 2: {
                items.add(new TwoSidedVariable());
                items.add(new ReverseVariable());
                items.add(new SkewedVariable());
                items.add(new ShiftedVariable());
                items.add(new WideVariable());
                items.add(new CurveVariant1());
            } break;

            case 3: {
                items.add(new CurveVariant2());
                items.add(new CurveVariant3());
                items.add(new CurveVariant4());
                items.add(new CurveVariant5());
                items.add(new CurveVariant6());
                items.add(new CurveVariant7());
                items.add(new CurveVariant8());
                items.add(new CurveVariant9());
            } break;

            // Level 4 mixes CurveVariant and CurveLayout classes, 13 in all. CurveLayoutA to C
            // come last, at positions 10 to 12.
            case 4: {
                items.add(new CurveVariant10());
                items.add(new CurveVariant11());
                items.add(new CurveLayoutSeven());
                items.add(new CurveLayoutD());
                items.add(new CurveVariant12());
                items.add(new CurveVariant13());
                items.add(new CurveVariant14());
                items.add(new CurveLayoutEleven());
                items.add(new CurveLayoutElevenB());
                items.add(new CurveLayoutTwelve());
                items.add(new CurveLayoutA());
                items.add(new CurveLayoutB());
                items.add(new CurveLayoutC());
            } break;

            // Level 5 is the largest set, at 29 items. CurveVariant40 to 43 are listed between 19
            // and 20, so CurveVariant20 is at position 9, not 5.
            case 5: {
                items.add(new CurveVariant15());
                items.add(new CurveVariant16());
                items.add(new CurveVariant17());
                items.add(new CurveVariant18());
                items.add(new CurveVariant19());
                items.add(new CurveVariant40());
                items.add(new CurveVariant41());
                items.add(new CurveVariant42());
                items.add(new CurveVariant43());
                items.add(new CurveVariant20());
                items.add(new CurveVariant21());
                items.add(new CurveVariant22());
                items.add(new CurveVariant23());
                items.add(new CurveVariant24());
                items.add(new CurveVariant25());
                items.add(new CurveVariant26());
                items.add(new CurveVariant27());
                items.add(new CurveVariant28());
                items.add(new CurveVariant29());
                items.add(new CurveVariant30());
                items.add(new CurveVariant31());
                items.add(new CurveVariant32());
                items.add(new CurveVariant33());
                items.add(new CurveVariant34());
                items.add(new CurveVariant35());
                items.add(new CurveVariant36());
                items.add(new CurveVariant37());
                items.add(new CurveVariant38());
                items.add(new CurveVariant39());
            } break;

            // Level 6 lists CurveVariant44 through 59 in numeric order, 16 items in all.
            case 6: {
                items.add(new CurveVariant44());
                items.add(new CurveVariant45());
                items.add(new CurveVariant46());
                items.add(new CurveVariant47());
                items.add(new CurveVariant48());
                items.add(new CurveVariant49());
                items.add(new CurveVariant50());
                items.add(new CurveVariant51());
                items.add(new CurveVariant52());
                items.add(new CurveVariant53());
                items.add(new CurveVariant54());
                items.add(new CurveVariant55());
                items.add(new CurveVariant56());
                items.add(new CurveVariant57());
                items.add(new CurveVariant58());
                // CurveVariant59 ends up last in level 6, at position 15.
                items.add(new CurveVariant59());

            } break;

            // Level 7 is five lookup-table classes followed by SevenStateTableA, six items in all.
            case 7: {
                items.add(new ShortLookupTable());
                items.add(new StepLookupTable());
                items.add(new EdgeLookupTable());
                items.add(new SymmetricLookupTable());
                items.add(new CompactLookupTable());

                items.add(new SevenStateTableA());
            } break;

            // EightStateTableA to D take positions 0 to 3, followed by CurveVariant60 and 61.
            case 8: {
                items.add(new EightStateTableA());
                items.add(new EightStateTableB());
                items.add(new EightStateTableC());
                items.add(new EightStateTableD());
                items.add(new CurveVariant60());
                items.add(new CurveVariant61());
            } break;

            // Level 9 holds four CurveVariant classes, then NineLevelVariable at position 4.
            case 9: {
                items.add(new CurveVariant62());
                items.add(new CurveVariant63());
                items.add(new CurveVariant64());
                items.add(new CurveVariant65());
                items.add(new NineLevelVariable());

            } break;

            // Level 10 is the highest case here, so collectSecondSets gets nothing for any level
            // above it.
            case 10: {
                items.add(new SimpleLookupTable());
                items.add(new ExtendedLookupTable());
                items.add(new TenLevelVariable());
                items.add(new TenLevelVariableAlt());
            } break;
        }
        // The result is a plain mutable ArrayList, owned by the caller.
        return items;
    }

    /**
     * Only levels 1 to 6 have cases. Each item is stamped with a mode and a colour index before
     * the list is returned. Any other level returns an empty list, because the stamping loop then
     * has nothing to walk. Each call constructs new objects.
     */
    public static List<BlendInfo> createGroupForLevel(int level) {
        List<BlendInfo> items = new ArrayList<>();
        // There is no default case; level 0, negative levels and levels above 6 skip every case.
        switch (level) {

            // Level 1 holds eight shapes at modes 0 to 7: four QuadCurve classes, then PentagonA
            // and three Star classes.
            case 1: {

                items.add(new QuadCurveA());
                items.add(new QuadCurveB());
                items.add(new QuadCurveC());
                items.add(new QuadCurveD());

                items.add(new PentagonA());
                items.add(new StarA());
                items.add(new StarB());
                items.add(new StarC());

            } break;

            // Level 2 has 28 entries at modes 0 to 27. For example, StarD gets mode 24 and the
            // CurveWave classes take 25 to 27.
            case 2: {

                items.add(new QuadPairA());
                items.add(new QuadPairB());
                items.add(new QuadPairC());
                items.add(new QuadPairD());
                items.add(new QuadPairE());
                items.add(new QuadPairF());
                items.add(new QuadPairG());
                items.add(new QuadPairH());
                items.add(new WedgePairA());
                items.add(new WedgePairB());
                items.add(new WedgeSplitA());
                items.add(new TriSplitA());
                items.add(new ArcQuadA());
                items.add(new ArcQuadB());
                items.add(new ArcCircleA());
                items.add(new ArcCircleB());
                items.add(new ArcHalfA());
                items.add(new ArcHalfB());
                items.add(new CrossCurveA());
                items.add(new DiagonalCurveA());
                items.add(new TrapezoidA());
                items.add(new TrapezoidB());
                items.add(new TrapezoidC());
                items.add(new TrapezoidD());
                items.add(new StarD());
                items.add(new CurveWaveA());
                items.add(new CurveWaveB());
                items.add(new CurveWaveC());

            } break;

            // Level 3 also has 28 entries. TriQuadA to H take modes 0 to 7 and TriFanA to D take
            // 12 to 15.
            case 3: {

                items.add(new TriQuadA());
                items.add(new TriQuadB());
                items.add(new TriQuadC());
                items.add(new TriQuadD());
                items.add(new TriQuadE());
                items.add(new TriQuadF());
                items.add(new TriQuadG());
                items.add(new TriQuadH());
                items.add(new SplitVertical());
                items.add(new SplitHorizontal());
                items.add(new TriMirrorA());
                items.add(new TriMirrorB());
                items.add(new TriFanA());
                items.add(new TriFanB());
                items.add(new TriFanC());
                items.add(new TriFanD());

                // The four quarter-arc shapes take modes 16 to 19. QuarterArcTopRightNew, for
                // example, gets setMode(16) and setColorIndex(3).
                items.add(new QuarterArcTopRightNew());
                items.add(new QuarterArcBottomLeftNew());
                items.add(new QuarterArcTopLeftNew());
                items.add(new QuarterArcBottomRightNew());

                // Modes continue from 20 after the arcs and end with TriFanJ at 27.
                items.add(new PentagonMirrorA());
                items.add(new TriMirrorD());
                items.add(new TriFanE());
                items.add(new TriFanF());
                items.add(new TriFanG());
                items.add(new TriFanH());
                items.add(new TriFanI());
                items.add(new TriFanJ());

            } break;

            // Level 4 is the largest group, with 32 entries at modes 0 to 31.
            case 4: {

                items.add(new QuadStackA());
                items.add(new QuadStackB());
                items.add(new QuadStripA());
                items.add(new QuadStripB());
                items.add(new QuadStripC());
                items.add(new QuadStripD());
                items.add(new QuadStripE());
                items.add(new QuadStripF());
                items.add(new QuadCornerA());

                items.add(new QuadCornerB());
                items.add(new QuadMirrorA());
                items.add(new QuadMirrorB());
                items.add(new TriQuadK());
                items.add(new TriQuadL());
                items.add(new QuadMirrorC());
                items.add(new QuadMirrorD());
                items.add(new QuadArcQuadA());
                items.add(new QuadArcQuadB());
                items.add(new QuadArcQuadC());
                items.add(new QuadArcQuadD());
                items.add(new QuadCornerCircleA());
                items.add(new QuadEdgeCircleA());
                items.add(new QuadCircleTriA());
                items.add(new QuadCircleTriB());
                items.add(new QuadPentagonA());
                items.add(new QuadPentagonB());

                // The last six entries start at mode 26: QuadCurveComboA is 26 and QuadPentagonE
                // is 31.
                items.add(new QuadCurveComboA());
                items.add(new QuadCurveComboB());
                items.add(new QuadCornerCircleB());
                items.add(new QuadPentagonC());
                items.add(new QuadPentagonD());
                items.add(new QuadPentagonE());
            } break;

            // Level 5 has nine entries. QuadCircleBlendE is added after the four CurveCircleBlend
            // classes, so its mode is 8, not 4.
            case 5: {

                items.add(new QuadCircleBlendA());
                items.add(new QuadCircleBlendB());
                items.add(new QuadCircleBlendC());
                items.add(new QuadCircleBlendD());
                items.add(new CurveCircleBlendA());
                items.add(new CurveCircleBlendB());
                items.add(new CurveCircleBlendC());
                items.add(new CurveCircleBlendD());
                items.add(new QuadCircleBlendE());

            } break;

            // Level 6 is the last level with a group: four TriHex shapes at modes 0 to 3.
            case 6: {

                items.add(new TriHexA());
                items.add(new TriHexB());
                items.add(new TriHexC());
                items.add(new TriHexD());

            } break;
        }

        // Tell every item its position in the group and the level it belongs to
        int index = 0;
        // Every item must be both a BaseCurve and a PathShape. An entry that is not would raise a
        // ClassCastException here, and the call would fail without returning a list.
        for (BlendInfo item : items) {
            ((BaseCurve) item).setMode(index);
            ((PathShape) item).setColorIndex(level);
            // index counts from 0 within this level only, so each mode matches the item's position
            // in this returned list, not in the joined list from collectFirstSets.
            index++;
        }

        // Items are returned already stamped, and callers that join groups keep those values.
        return items;
    }
}
