/*
 * Item of the lists that ApiService.fetchDdqRounds and fetchHalfFareRounds return. Being
 * Serializable, a round can travel whole in an intent or a Bundle.
 */
package com.evrorel.shoppingguide.model;

import java.io.Serializable;

/**
 * A round of a timed sale: its start, the time shown, and whether it has ended (0), is on (1) or
 * is to come (2).
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * Both times stay the server's text and are not parsed here.
     */
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
