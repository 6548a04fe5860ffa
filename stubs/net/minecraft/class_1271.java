package net.minecraft;

// Stand-in for Minecraft 1.20.1's TypedActionResult; the result is named as the game's ActionResult: only what the project calls, done plainly.
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>("consume", value); }

    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>("fail", value); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>("pass", value); }
}
