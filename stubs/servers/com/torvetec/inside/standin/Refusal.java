package com.torvetec.inside.standin;

/** A stand-in server's refusal: its message goes back to the app as the reply's message. */
public class Refusal extends RuntimeException {
    final int code;

    public Refusal(String message) {
        this(500, message);
    }

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
