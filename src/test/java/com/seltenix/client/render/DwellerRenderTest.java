/*
 * Builds the dweller renderer through the Fabric renderer registry and checks how it turns an
 * entity into render state, texture and model pose. One corrupted dweller is cured partway
 * through, so the same renderer instance is seen picking the evil texture and then the normal one.
 * Both texture files are then read from the classpath to check their PNG sizes.
 */
package com.seltenix.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.seltenix.GameTest;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.entity.VerityDwellerEntity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** One renderer for both types, its texture by the corrupted flag, the sphere model and its pitch. */
class DwellerRenderTest extends GameTest {

    @Test
    void rendersTheSphereWithTheTextureOfItsStateAndPitchesAsItWalks() throws Exception {
        run("summon verity:evil_verity_dweller 30 64 0", "join Steve 10.5 64 0.5");
        VerityDwellerEntity evil = dwellers(game.server.overworld()).get(0);
        // The renderer is looked up by the peaceful type yet used on a corrupted dweller, so one
        // renderer serves both types.
        VerityDwellerEntityRenderer renderer = (VerityDwellerEntityRenderer) EntityRendererRegistry.get(ModEntityTypes.VERITY_DWELLER)
                .create(new EntityRendererProvider.Context());

        VerityDwellerEntityRenderState state = renderer.createRenderState(evil, 0);
        Identifier evilTexture = renderer.getTextureLocation(state);
        assertEquals(Identifier.parse("verity:textures/entity/verity_dweller_evil.png"), evilTexture);
        // setupAnim has to run on the fresh state before the model parts are read.
        renderer.getModel().setupAnim(state);
        // 171 voxels of the 7x7x7 grid lie within the squared radius 11; the face has 2 eyes and 7 mouth marks.
        assertEquals(171, renderer.getModel().root().getChild("body").cubes.size());
        assertEquals(9, renderer.getModel().root().getChild("face").cubes.size());
        // A dweller that has not yet walked has zero body pitch.
        assertEquals(0.0F, renderer.getModel().root().getChild("body").xRot);

        // Ten ticks let the evil dweller walk toward Steve before the cure clears its corrupted
        // flag.
        run("tick 10", "give Steve verity:verity_cure", "use Steve " + evil.getId());
        state = renderer.createRenderState(evil, 0);
        renderer.getModel().setupAnim(state);
        assertEquals(Identifier.parse("verity:textures/entity/verity_dweller.png"), renderer.getTextureLocation(state));
        assertTrue(evil.walkDist > 4);
        // Body pitch is walk distance times 0.5714 radians, so a walkDist above 4 gives more than
        // about 2.29.
        assertEquals((float) evil.walkDist * 0.5714F, renderer.getModel().root().getChild("body").xRot, 1.0E-5);

        for (Identifier texture : new Identifier[] {evilTexture, renderer.getTextureLocation(state)}) {
            try (InputStream png = getClass().getResourceAsStream("/assets/verity/" + texture.path())) {
                // In a PNG the width and height are big-endian ints at bytes 16 and 20, inside the
                // IHDR chunk, so 24 bytes are enough; both textures must be 48 wide and 32 tall.
                ByteBuffer header = ByteBuffer.wrap(png.readNBytes(24));
                assertEquals(48, header.getInt(16));
                assertEquals(32, header.getInt(20));
            }
        }
    }
}
