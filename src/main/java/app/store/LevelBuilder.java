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

import app.curves.BaseCurveView;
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
 * Builds the per-level item lists from fixed constructor calls. There are two independent
 * catalogs: shape groups from app.shapes and curve sets from app.curves.
 */
public class LevelBuilder {

    /**
     * Concatenates the shape groups for levels 1 through maxLevel, in level order. A maxLevel
     * below 1 gives an empty list, and levels above 6 add nothing. For example, maxLevel 2 gives 8
     * + 28 = 36 items, and all six levels give 109.
     */
    public static List<BlendInfo> collectFirstSets(int maxLevel) {
        List<BlendInfo> result = new ArrayList<>();

        for (int i = 1; i <= maxLevel; i++) {

            // Modes restart at 0 for every level, so a mode is unique only within one level, not
            // across the combined list.
            List<BlendInfo> group = createGroupForLevel(i);

            result.addAll(group);
        }

        return result;
    }

    /**
     * Concatenates the curve sets for levels 1 through maxLevel. Levels above 10 add nothing. For
     * example, maxLevel 3 gives 1 + 6 + 8 = 15 items, and all ten levels give 94.
     */
    public static List<BlendInfo> collectSecondSets(int maxLevel) {
        List<BlendInfo> result = new ArrayList<>();

        for (int i = 1; i <= maxLevel; i++) {

                // Unlike the shape groups, these items get no setMode or setColorIndex call here.
                List<BlendInfo> group = createSetForLevel(i);

            result.addAll(group);
        }
        return result;
    }

    /**
     * Returns new instances on every call, so two calls never share items. A level outside 1 to 10
     * gives an empty list. Positions in the list follow the add order, not the variable names.
     */
    public static List<BlendInfo> createSetForLevel(int level) {

        List<BlendInfo> items = new ArrayList<>();

        // Per-level sizes are 1, 6, 8, 13, 29, 16, 6, 6, 5 and 4 for levels 1 to 10. Adding or
        // removing a constructor changes the size of that level and the totals above.
        switch (level) {

            case 1: {
                BaseCurveView sI1 = new SimpleVariable();
                items.add(sI1);
            } break;

            case 2: {
                TwoSidedVariable sI2 = new TwoSidedVariable();
                ReverseVariable sI3 = new ReverseVariable();
                SkewedVariable sI4 = new SkewedVariable();
                ShiftedVariable sI5 = new ShiftedVariable();
                WideVariable sI6 = new WideVariable();
                CurveVariant1 sU1 = new CurveVariant1();

                items.add(sI2);
                items.add(sI3);
                items.add(sI4);
                items.add(sI5);
                items.add(sI6);
                items.add(sU1);
            } break;

            case 3: {
                CurveVariant2 sI7 = new CurveVariant2();
                CurveVariant3 sI8 = new CurveVariant3();
                CurveVariant4 sI9 = new CurveVariant4();
                CurveVariant5 sI10 = new CurveVariant5();
                CurveVariant6 sU2 = new CurveVariant6();
                CurveVariant7 sU3 = new CurveVariant7();
                CurveVariant8 sU4 = new CurveVariant8();
                CurveVariant9 sU5 = new CurveVariant9();

                items.add(sI7);
                items.add(sI8);
                items.add(sI9);
                items.add(sI10);
                items.add(sU2);
                items.add(sU3);
                items.add(sU4);
                items.add(sU5);
            } break;

            case 4: {
                CurveVariant10 sI11 = new CurveVariant10();
                CurveVariant11 sI12 = new CurveVariant11();
                CurveLayoutSeven sI13 = new CurveLayoutSeven();
                CurveLayoutD sI14 = new CurveLayoutD();
                CurveVariant12 sU6 = new CurveVariant12();
                CurveVariant13 sU7 = new CurveVariant13();
                CurveVariant14 sU8 = new CurveVariant14();
                CurveLayoutEleven sU9 = new CurveLayoutEleven();
                CurveLayoutElevenB sU10 = new CurveLayoutElevenB();
                CurveLayoutTwelve sU11 = new CurveLayoutTwelve();
                CurveLayoutA sU12 = new CurveLayoutA();
                CurveLayoutB sU13 = new CurveLayoutB();
                CurveLayoutC sU14 = new CurveLayoutC();

                items.add(sI11);
                items.add(sI12);
                items.add(sI13);
                items.add(sI14);
                items.add(sU6);
                items.add(sU7);
                items.add(sU8);
                items.add(sU9);
                items.add(sU10);
                items.add(sU11);
                items.add(sU12);
                items.add(sU13);
                items.add(sU14);
            } break;

            case 5: {
                // These locals are declared out of numeric order on purpose to match the add
                // order. CurveVariant15 to 19 come first, then 40 to 43, then 20 to 39.
                CurveVariant15 sI20 = new CurveVariant15();
                CurveVariant16 sI21 = new CurveVariant16();
                CurveVariant17 sI22 = new CurveVariant17();
                CurveVariant18 sI23 = new CurveVariant18();
                CurveVariant19 sI24 = new CurveVariant19();
                CurveVariant40 sI16 = new CurveVariant40();
                CurveVariant41 sI17 = new CurveVariant41();
                CurveVariant42 sI18 = new CurveVariant42();
                CurveVariant43 sI19 = new CurveVariant43();
                CurveVariant20 sU15 = new CurveVariant20();
                CurveVariant21 sU16 = new CurveVariant21();
                CurveVariant22 sU17 = new CurveVariant22();
                CurveVariant23 sU18 = new CurveVariant23();
                CurveVariant24 sU19 = new CurveVariant24();
                CurveVariant25 sU20 = new CurveVariant25();
                CurveVariant26 sU21 = new CurveVariant26();
                CurveVariant27 sU22 = new CurveVariant27();
                CurveVariant28 sU23 = new CurveVariant28();
                CurveVariant29 sU24 = new CurveVariant29();
                CurveVariant30 sU25 = new CurveVariant30();
                CurveVariant31 sU26 = new CurveVariant31();
                CurveVariant32 sU27 = new CurveVariant32();
                CurveVariant33 sU28 = new CurveVariant33();
                CurveVariant34 sU29 = new CurveVariant34();
                CurveVariant35 sU30 = new CurveVariant35();
                CurveVariant36 sU31 = new CurveVariant36();
                CurveVariant37 sU32 = new CurveVariant37();
                CurveVariant38 sU33 = new CurveVariant38();
                CurveVariant39 sU34 = new CurveVariant39();

                // This add order fixes the list positions for level 5. For example, CurveVariant40
                // sits at position 5, ahead of CurveVariant20.
                items.add(sI20);
                items.add(sI21);
                items.add(sI22);
                items.add(sI23);
                items.add(sI24);
                items.add(sI16);
                items.add(sI17);
                items.add(sI18);
                items.add(sI19);
                items.add(sU15);
                items.add(sU16);
                items.add(sU17);
                items.add(sU18);
                items.add(sU19);
                items.add(sU20);
                items.add(sU21);
                items.add(sU22);
                items.add(sU23);
                items.add(sU24);
                items.add(sU25);
                items.add(sU26);
                items.add(sU27);
                items.add(sU28);
                items.add(sU29);
                items.add(sU30);
                items.add(sU31);
                items.add(sU32);
                items.add(sU33);
                items.add(sU34);
            } break;

            case 6: {
                CurveVariant44 sI26 = new CurveVariant44();
                CurveVariant45 sI27 = new CurveVariant45();
                CurveVariant46 sI28 = new CurveVariant46();
                CurveVariant47 sI29 = new CurveVariant47();
                CurveVariant48 sI30 = new CurveVariant48();
                CurveVariant49 sI31 = new CurveVariant49();
                CurveVariant50 sI32 = new CurveVariant50();
                CurveVariant51 sI33 = new CurveVariant51();
                CurveVariant52 sI34 = new CurveVariant52();
                CurveVariant53 sU35 = new CurveVariant53();
                CurveVariant54 sU36 = new CurveVariant54();
                CurveVariant55 sU37 = new CurveVariant55();
                CurveVariant56 sU38 = new CurveVariant56();
                CurveVariant57 sU39 = new CurveVariant57();
                CurveVariant58 sU40 = new CurveVariant58();

                items.add(sI26);
                items.add(sI27);
                items.add(sI28);
                items.add(sI29);
                items.add(sI30);
                items.add(sI31);
                items.add(sI32);
                items.add(sI33);
                items.add(sI34);
                items.add(sU35);
                items.add(sU36);
                items.add(sU37);
                items.add(sU38);
                items.add(sU39);
                items.add(sU40);
                // CurveVariant59 is added without a local and ends up last in level 6, at position
                // 15.
                items.add(new CurveVariant59());

            } break;

            case 7: {
                ShortLookupTable sI35 = new ShortLookupTable();
                StepLookupTable sI36 = new StepLookupTable();
                EdgeLookupTable sI37 = new EdgeLookupTable();
                SymmetricLookupTable sU41 = new SymmetricLookupTable();
                CompactLookupTable sU42 = new CompactLookupTable();

                items.add(sI35);
                items.add(sI36);
                items.add(sI37);
                items.add(sU41);
                items.add(sU42);

                // SevenStateTableA is added last, after the five lookup tables, so it sits at
                // position 5.
                items.add(new SevenStateTableA());
            } break;

            case 8: {
                EightStateTableA sI39 = new EightStateTableA();
                EightStateTableB sI40 = new EightStateTableB();
                EightStateTableC sI41 = new EightStateTableC();
                EightStateTableD sI42 = new EightStateTableD();
                CurveVariant60 sU44 = new CurveVariant60();
                CurveVariant61 sU45 = new CurveVariant61();

                items.add(sI39);
                items.add(sI40);
                items.add(sI41);
                items.add(sI42);
                items.add(sU44);
                items.add(sU45);
            } break;

            case 9: {
                CurveVariant62 sU46 = new CurveVariant62();
                CurveVariant63 sU47 = new CurveVariant63();
                CurveVariant64 sU48 = new CurveVariant64();
                CurveVariant65 sU49 = new CurveVariant65();

                items.add(sU46);
                items.add(sU47);
                items.add(sU48);
                items.add(sU49);
                // NineLevelVariable is appended after the four variants, so it sits at position 4.
                items.add(new NineLevelVariable());

            } break;

            case 10: {
                SimpleLookupTable sI43 = new SimpleLookupTable();
                ExtendedLookupTable sU50 = new ExtendedLookupTable();

                items.add(sI43);
                items.add(sU50);
                // The two ten-level variables follow the two lookup tables, at positions 2 and 3.
                items.add(new TenLevelVariable());
                items.add(new TenLevelVariableAlt());
            } break;
        }
        return items;
    }

    /**
     * Builds the shapes for one level with new instances each call. Only levels 1 to 6 have
     * entries, and any other level returns an empty list. Every item is then given its mode and
     * color index.
     */
    public static List<BlendInfo> createGroupForLevel(int level) {
        List<BlendInfo> items = new ArrayList<>();
        switch (level) {

            // Level 1 has eight shapes, which get modes 0 to 7 in the order below: the four
            // curves, then the pentagon and the three stars.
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

            // Level 2 has 28 shapes with modes 0 to 27. Inserting a shape anywhere here shifts the
            // mode of every shape after it.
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

                // The four quarter arcs take modes 16 to 19, between TriFanD and PentagonMirrorA.
                items.add(new QuarterArcTopRightNew());
                items.add(new QuarterArcBottomLeftNew());
                items.add(new QuarterArcTopLeftNew());
                items.add(new QuarterArcBottomRightNew());

                items.add(new PentagonMirrorA());
                items.add(new TriMirrorD());
                items.add(new TriFanE());
                items.add(new TriFanF());
                items.add(new TriFanG());
                items.add(new TriFanH());
                items.add(new TriFanI());
                items.add(new TriFanJ());

            } break;

            // Level 4 is the largest group, with 32 shapes and modes 0 to 31.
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

                // These six shapes are the last of level 4 and take modes 26 to 31.
                items.add(new QuadCurveComboA());
                items.add(new QuadCurveComboB());
                items.add(new QuadCornerCircleB());
                items.add(new QuadPentagonC());
                items.add(new QuadPentagonD());
                items.add(new QuadPentagonE());
            } break;

            case 5: {

                items.add(new QuadCircleBlendA());
                items.add(new QuadCircleBlendB());
                items.add(new QuadCircleBlendC());
                items.add(new QuadCircleBlendD());
                items.add(new CurveCircleBlendA());
                items.add(new CurveCircleBlendB());
                items.add(new CurveCircleBlendC());
                items.add(new CurveCircleBlendD());
                // QuadCircleBlendE is added after the CurveCircleBlend shapes, so its mode is 8,
                // not 4.
                items.add(new QuadCircleBlendE());

            } break;

            case 6: {

                // Level 6 holds four shapes with modes 0 to 3.
                items.add(new TriHexA());
                items.add(new TriHexB());
                items.add(new TriHexC());
                items.add(new TriHexD());

            } break;
        }

        // Tell every item its position in the group and the level it belongs to
        int index = 0;
        // Every item added above must be both a BaseCurve and a PathShape. Otherwise the casts
        // below throw ClassCastException on the first item that is not. Each item's mode is its
        // 0-based position. The color index receives the level number (1 to 6), so every item in
        // one level shares the same value.
        for (BlendInfo item : items) {
            ((BaseCurve) item).setMode(index);
            ((PathShape) item).setColorIndex(level);
            index++;
        }

        return items;
    }
}
