package net.minecraft;

/** Stand-in for Minecraft's entity render dispatcher (class_898). */
public class class_898 {
    private boolean renderHitboxes;

    public void method_3955(boolean renderHitboxes) {
        this.renderHitboxes = renderHitboxes;
    }

    public boolean method_3958() {
        return renderHitboxes;
    }

    /** The plain vanilla drawing: each hitbox as a white box, translated by its offset. */
    public void renderHitboxes(class_4587 matrices, class_10017 state, class_10933 hitbox, class_4597 vertexConsumers) {
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());
        for (class_10932 box : hitbox.comp_3864()) {
            matrices.method_22903();
            matrices.method_46416(box.comp_3855(), box.comp_3856(), box.comp_3857());
            class_9974.method_62292(matrices, vertexConsumer, box.comp_3849(), box.comp_3850(), box.comp_3851(), box.comp_3852(), box.comp_3853(), box.comp_3854(), 1f, 1f, 1f, 1f);
            matrices.method_22909();
        }
    }
}
