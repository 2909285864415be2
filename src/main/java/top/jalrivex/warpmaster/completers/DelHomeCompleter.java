package top.jalrivex.warpmaster.completers;

/**
 * /delhome takes the same names as /home.
 */
public class DelHomeCompleter extends HomeCompleter {
}
