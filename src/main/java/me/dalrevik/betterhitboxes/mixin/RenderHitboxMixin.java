/*
 * Replaces the body of class_898.renderHitboxes with configurable drawing when ModConfig is
 * enabled, and otherwise leaves the original method to run. For each of three kinds (box, eye and
 * look), it asks Main whether that kind is enabled and which Color to use, passing
 * state.field_58171 and the result of isSelf. Boxes and the eye slab are drawn through
 * class_9974.method_62292, and the look vector through drawLine, all into one buffer from
 * class_1921.method_23594().
 */
package me.dalrevik.betterhitboxes.mixin;

import java.awt.Color;

import me.dalrevik.betterhitboxes.HitboxType;
import me.dalrevik.betterhitboxes.Main;
import me.dalrevik.betterhitboxes.config.ModConfig;

import net.minecraft.class_10017;
import net.minecraft.class_10932;
import net.minecraft.class_10933;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.class_9974;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class RenderHitboxMixin {
	@Inject(method = "renderHitboxes", at = @At("HEAD"), cancellable = true)
	private void renderCustomHitboxes(class_4587 matrices, class_10017 state, class_10933 hitbox, class_4597 vertexConsumers, CallbackInfo ci) {
		ModConfig config = ModConfig.get();
		// Returning before ci.cancel lets the original method run; once cancel is called, only the
		// drawing below happens.
		if (!config.enabled) {
			return;
		}
		ci.cancel();

		class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());
		if (Main.hitboxEnabled(state.field_58171, HitboxType.BOX, isSelf(state))) {
			Color c = Main.hitboxColor(state.field_58171, HitboxType.BOX, isSelf(state));

			for (class_10932 entityHitbox : hitbox.comp_3864()) {
				float eyeMinY = state.field_53331 - 0.01f;
				// This is an exact float comparison against the lower bound the EYE block uses, so
				// an entry starting at that height is skipped here and drawn only by the EYE
				// block, in its colour.
				if (entityHitbox.comp_3850() == eyeMinY) {
					continue;
				}

				matrices.method_22903();
				matrices.method_46416(entityHitbox.comp_3855(), entityHitbox.comp_3856(), entityHitbox.comp_3857());
				// Each colour channel is divided by 255, so 255 becomes 1.0 and 128 becomes about
				// 0.502.
				class_9974.method_62292(matrices, vertexConsumer, entityHitbox.comp_3849(), entityHitbox.comp_3850(), entityHitbox.comp_3851(), entityHitbox.comp_3852(), entityHitbox.comp_3853(), entityHitbox.comp_3854(), c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f);
				matrices.method_22909();
			}
		}

		if (Main.hitboxEnabled(state.field_58171, HitboxType.EYE, isSelf(state))) {
			Color c = Main.hitboxColor(state.field_58171, HitboxType.EYE, isSelf(state));

			// The slab is 0.02 thick and centred on field_53331, so 1.62 gives 1.61 to 1.63; it is
			// field_53329 wide and centred on x and z zero.
			float eyeMinY = state.field_53331 - 0.01f;
			float eyeMaxY = state.field_53331 + 0.01f;
			class_9974.method_62292(matrices, vertexConsumer, -state.field_53329 / 2.0, eyeMinY, -state.field_53329 / 2.0, state.field_53329 / 2.0, eyeMaxY, state.field_53329 / 2.0, c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f);
		}

		if (Main.hitboxEnabled(state.field_58171, HitboxType.LOOK, isSelf(state))) {
			Color c = Main.hitboxColor(state.field_58171, HitboxType.LOOK, isSelf(state));
			// The three comp_ values are scaled by 2, so (0, 0, 1) becomes (0, 0, 2), and the line
			// runs from eye height to eye height plus that vector.
			class_243 vec = new class_243(hitbox.comp_3861(), hitbox.comp_3862(), hitbox.comp_3863()).method_1021(2.0);
			drawLine(matrices, vertexConsumer, new Vector3f(0.0F, state.field_53331, 0.0F), vec, c.getRGB());
		}
	}

	@Unique
	private static void drawLine(class_4587 matrices, class_4588 vertexConsumer, Vector3f origin, class_243 vec, int color) {
		// Emits a two-vertex segment from origin to origin plus vec, giving both vertices the same
		// packed colour and the same vec components through method_60831.
		class_4587.class_4665 entry = matrices.method_23760();
		vertexConsumer.method_61032(entry, origin).method_39415(color).method_60831(entry, (float) vec.field_1352, (float) vec.field_1351, (float) vec.field_1350);
		vertexConsumer.method_56824(entry, (float) (origin.x() + vec.field_1352), (float) (origin.y() + vec.field_1351), (float) (origin.z() + vec.field_1350)).method_39415(color).method_60831(entry, (float) vec.field_1352, (float) vec.field_1351, (float) vec.field_1350);
	}

	@Unique
	boolean isSelf(class_10017 state) {
		// Returns false when field_1724 is null. Otherwise the result is true only when
		// field_53337 is non-null and equals method_1560().method_5476(), so any state with an
		// equal name matches.
		class_746 player = class_310.method_1551().field_1724;
		if (player == null) {
			return false;
		}
		class_2561 displayName = state.field_53337;
		return displayName != null && displayName.equals(class_310.method_1551().method_1560().method_5476());
	}
}
