/*
 * Stand-in for the marker class of an outside hot-patch library, which can't be had here. The
 * account classes refer to it only in blocks that never run; it does nothing.
 */
package com.ylwl.fixpatch;

public class AntilazyLoad {
}
