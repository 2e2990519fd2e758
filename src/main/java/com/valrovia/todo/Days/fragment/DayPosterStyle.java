package com.valrovia.todo.Days.fragment;

/**
 * The card style saved for one day's poster: id holds the card's transparency (the slider
 * progress), str its colour and relateId the day's database id.
 */
public final class DayPosterStyle {
    public int id;
    public String str;
    public int relateId;
}
