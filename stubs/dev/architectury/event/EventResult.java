// Stand-in for Architectury's EventResult.
package dev.architectury.event;

public record EventResult(boolean interruptsFurtherEvaluation, Boolean value) {
    public static EventResult pass() { return new EventResult(false, null); }

    public static EventResult interruptFalse() { return new EventResult(true, false); }

    public boolean isFalse() { return Boolean.FALSE.equals(value); }
}
