package net.minecraft;

// Stand-in for Minecraft 1.20.1's ItemStack: only what the project calls, done plainly.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);  // EMPTY
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public void method_7934(int amount) { count -= amount; }

    public class_1792 method_7909() { return item; }

    // getCount
    public int method_7947() { return count; }
}
