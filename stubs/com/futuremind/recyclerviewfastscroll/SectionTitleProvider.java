package com.futuremind.recyclerviewfastscroll;

/**
 * Part of the stand-in for the fast-scroll library (not served): an adapter whose items have a
 * title for the scroller's bubble.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
