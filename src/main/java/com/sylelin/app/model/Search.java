package com.sylelin.app.model;

/**
 * One search keyword of the search list. The adapter reads the field directly.
 */
public class Search {

    public String searchKeyWord;
}
