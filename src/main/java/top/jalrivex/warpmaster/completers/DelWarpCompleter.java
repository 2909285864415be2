package top.jalrivex.warpmaster.completers;

/**
 * /delwarp takes the same names as /warp.
 */
public class DelWarpCompleter extends WarpCompleter {
}
