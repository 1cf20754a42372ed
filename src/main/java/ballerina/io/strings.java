/*
 * Builds annotation value maps for three pairs of functions, each run on a Ballerina strand that
 * can be cancelled, suspended and resumed. In each pair the inner function returns a map of
 * any-typed values holding the key "ballerina/lang.annotations:tainted" set to true. The outer
 * function calls that inner function and stores its map under "$returns$" in a fresh outer map.
 * Every function starts from state 0 unless the strand's resumeIndex is positive, in which case it
 * pops its saved frame from strand.frames and continues from the recorded state. A frame is pushed
 * only after any callee has returned, so on resume the caller pops its frame before the callee
 * pops its own.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class strings {

    /**
     * Returns a new map whose only entry marks the value as tainted; the frame fields _0, _1, _3,
     * _4 and _6 mirror the locals so a resumed call sees them unchanged.
     */
    public static MapValue $annot_func$59(Strand __strand) {
        // A cancelled strand stops here with a cancelled-future error before any map is built.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue f$result = null;
        Object $status = null;
        boolean doAssert = false;
        String name = null;
        MapValue f$mv = null;
        int state = 0;
        // A positive resumeIndex means frames were saved by an earlier yield; pre-decrementing the
        // index pops the topmost frame, and the cast throws a ClassCastException if that frame
        // belongs to a different function.
        if (__strand.resumeIndex > 0) {
            $annot_func$59Frame currentFrame = ($annot_func$59Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            f$mv = currentFrame._1;
            $status = currentFrame._3;
            doAssert = currentFrame._4;
            name = currentFrame._6;
            state = currentFrame.state;
        }
        // State 0 builds and fills the map, then falls through into case 1, whose break skips the
        // default branch; states 1 to 3 therefore return f$result as restored from the frame.
        switch (state) {
            case 0:
                f$result = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(f$result, "ballerina/lang.annotations:tainted", true);
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Reached only for a state outside 0 to 3; the locals are copied into a new frame and
            // pushed at resumeIndex, which is post-incremented so the next push lands one slot
            // higher.
            default:
                // Save the frame so the strand can resume here
                $annot_func$59Frame frame = new $annot_func$59Frame();
                frame._0 = f$result;
                frame._1 = f$mv;
                frame._3 = $status;
                frame._4 = doAssert;
                frame._6 = name;
                frame.state = state;
                __strand.frames[__strand.resumeIndex++] = frame;
                return f$result;
        }
        return f$result;
    }

    /**
     * Wraps the inner function's map under "$returns$"; if the strand yields during the inner
     * call, state 1 is saved so a resume repeats that call with the restored outer map instead of
     * creating a new one.
     */
    public static MapValue $annot_func$58(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue mvOuter = null;
        MapValue f$result = null;
        MapValue $status = null;
        String name = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$58Frame currentFrame = ($annot_func$58Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            mvOuter = currentFrame._1;
            $status = currentFrame._3;
            name = currentFrame._5;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                mvOuter = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                state = 1;
                $status = $annot_func$59(__strand);
                // On a yield the break leaves the switch for the frame-saving code below with
                // state 1; continuing instead would store whatever the unfinished call returned.
                if(__strand.isYielded()) {
                    break;
                }
                // Stores the inner map as the value of "$returns$" and then falls into case 2 to
                // return the outer map; states 2 to 4 restored from a frame return f$result
                // directly.
                MapUtils.handleMapStore(mvOuter, "$returns$", $status);
                f$result = mvOuter;
            case 2:
                return f$result;
            case 3:
                return f$result;
            case 4:
                return f$result;
            // Any other state, like a yield, goes on to push a frame holding mvOuter and the other
            // locals and returns f$result, which is still null when the yield happens on the first
            // pass.
            default:
                break;
        }
        // Save the frame so the strand can resume here
        $annot_func$58Frame frame = new $annot_func$58Frame();
        frame._0 = f$result;
        frame._1 = mvOuter;
        frame._3 = $status;
        frame._5 = name;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return f$result;
    }

    /**
     * Same construction as $annot_func$59: a fresh map with the tainted key set to true, which
     * $annot_func$60 wraps.
     */
    public static MapValue $annot_func$61(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue f$result = null;
        Object $status = null;
        boolean doAssert = false;
        String name = null;
        MapValue f$mv = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$61Frame currentFrame = ($annot_func$61Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            f$mv = currentFrame._1;
            $status = currentFrame._3;
            doAssert = currentFrame._4;
            name = currentFrame._6;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                f$result = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(f$result, "ballerina/lang.annotations:tainted", true);
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // As in the other inner builders, only a state outside 0 to 3 reaches this save path.
            default:
                // Save the frame so the strand can resume here
                $annot_func$61Frame frame = new $annot_func$61Frame();
                frame._0 = f$result;
                frame._1 = f$mv;
                frame._3 = $status;
                frame._4 = doAssert;
                frame._6 = name;
                frame.state = state;
                __strand.frames[__strand.resumeIndex++] = frame;
                return f$result;
        }
        return f$result;
    }

    /**
     * Outer half of the second pair: stores the map from $annot_func$61 under "$returns$", saving
     * state 1 if that call yields.
     */
    public static MapValue $annot_func$60(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue mvOuter = null;
        MapValue f$result = null;
        MapValue $status = null;
        String name = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$60Frame currentFrame = ($annot_func$60Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            mvOuter = currentFrame._1;
            $status = currentFrame._3;
            name = currentFrame._5;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                mvOuter = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                state = 1;
                $status = $annot_func$61(__strand);
                if(__strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(mvOuter, "$returns$", $status);
                f$result = mvOuter;
            case 2:
                return f$result;
            case 3:
                return f$result;
            case 4:
                return f$result;
            default:
                break;
        }
        // Save the frame so the strand can resume here
        $annot_func$60Frame frame = new $annot_func$60Frame();
        frame._0 = f$result;
        frame._1 = mvOuter;
        frame._3 = $status;
        frame._5 = name;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return f$result;
    }

    /**
     * Third tainted-map builder, called in this class only from $annot_func$62.
     */
    public static MapValue $annot_func$63(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue f$result = null;
        Object $status = null;
        boolean doAssert = false;
        String name = null;
        MapValue f$mv = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$63Frame currentFrame = ($annot_func$63Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            f$mv = currentFrame._1;
            $status = currentFrame._3;
            doAssert = currentFrame._4;
            name = currentFrame._6;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                f$result = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(f$result, "ballerina/lang.annotations:tainted", true);
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                // Save the frame so the strand can resume here
                $annot_func$63Frame frame = new $annot_func$63Frame();
                frame._0 = f$result;
                frame._1 = f$mv;
                frame._3 = $status;
                frame._4 = doAssert;
                frame._6 = name;
                frame.state = state;
                __strand.frames[__strand.resumeIndex++] = frame;
                return f$result;
        }
        return f$result;
    }

    /**
     * Outer half of the third pair, following the same yield-and-resume steps as $annot_func$58.
     */
    public static MapValue $annot_func$62(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue mvOuter = null;
        MapValue f$result = null;
        MapValue $status = null;
        String name = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$62Frame currentFrame = ($annot_func$62Frame) __strand.frames[--__strand.resumeIndex];
            f$result = currentFrame._0;
            mvOuter = currentFrame._1;
            $status = currentFrame._3;
            name = currentFrame._5;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                mvOuter = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                state = 1;
                $status = $annot_func$63(__strand);
                if(__strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(mvOuter, "$returns$", $status);
                f$result = mvOuter;
            case 2:
                return f$result;
            case 3:
                return f$result;
            case 4:
                return f$result;
            default:
                break;
        }
        // Save the frame so the strand can resume here
        $annot_func$62Frame frame = new $annot_func$62Frame();
        frame._0 = f$result;
        frame._1 = mvOuter;
        frame._3 = $status;
        frame._5 = name;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return f$result;
    }


}
