/*
 * Builds the dweller's mesh as a voxel sphere, then adds small face cubes on its front surface. It
 * walks a 7×7×7 lattice from -3 to 3 and keeps each point whose squared distance is at most 11,
 * adding it as a 2-unit cube. For every column (i, j) it records the front-most kept k. Eye and
 * mouth marks use that record to sit flush against the sphere. During animation, the body part is
 * rolled around x in proportion to the walk animation position.
 */
package com.seltenix.client.render;

import java.util.Arrays;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class VerityDwellerEntityModel extends EntityModel<VerityDwellerEntityRenderState> {

    private static final String BODY = "body";
    private static final String FACE = "face";

    private static final int GRID = 3;
    /**
     * Squared radius in lattice units. For example, (3,1,1) gives 9+1+1 = 11 and is kept, while
     * (3,2,0) gives 13 and is left out.
     */
    private static final int RADIUS_SQ = 11;
    private static final int VOXEL = 2;

    private static final int[][] EYES = {{2, 1}, {2, 5}};
    private static final int[][] MOUTH = {{4, 0}, {4, 1}, {4, 2}, {4, 3}, {4, 4}, {4, 5}, {4, 6}};
    private static final int BODY_U = 0;
    private static final int BODY_V = 0;
    private static final int FACE_U = 28;
    private static final int FACE_V = 18;

    private static final float ROLL_PER_UNIT = 0.5714F;

    private final ModelPart body;

    public VerityDwellerEntityModel(ModelPart root) {
        super(root);
        this.body = root.getChild(BODY);
    }

    public static LayerDefinition getTexturedModelData() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        CubeListBuilder bodyBuilder = CubeListBuilder.create();
        CubeListBuilder faceBuilder = CubeListBuilder.create();

        // Stores, per (i, j) column, the smallest k kept, which is the voxel furthest toward
        // negative z. Integer.MAX_VALUE marks a column with no voxel, so no face mark is placed
        // there.
        int[][] frontK = new int[2 * GRID + 1][2 * GRID + 1];
        for (int[] row : frontK) {
            Arrays.fill(row, Integer.MAX_VALUE);
        }

        for (int i = -GRID; i <= GRID; i++) {
            for (int j = -GRID; j <= GRID; j++) {
                for (int k = -GRID; k <= GRID; k++) {
                    if (i * i + j * j + k * k <= RADIUS_SQ) {
                        // Subtracting 1 centres each 2-unit cube on the lattice point. For i = 1,
                        // the cube spans x = 1 to 3, centred on 2.
                        float x = i * VOXEL - 1;
                        float y = j * VOXEL - 1;
                        float z = k * VOXEL - 1;

                        bodyBuilder.texOffs(BODY_U, BODY_V)
                                .addBox(x, y, z, VOXEL, VOXEL, VOXEL);

                        if (k < frontK[i + GRID][j + GRID]) {
                            frontK[i + GRID][j + GRID] = k;
                        }
                    }
                }
            }
        }

        // Eyes and mouth are given as {row, column}: the row maps to j, the column to i.
        for (int[] eye : EYES) {
            // Eye {2, 1} maps to i = -2, j = -1. That column keeps k down to -2 (4+1+4 = 9), so
            // its mark sits in front of z = -5.
            addFaceMark(faceBuilder, eye[1] - GRID, eye[0] - GRID, frontK);
        }
        for (int[] mouth : MOUTH) {
            addFaceMark(faceBuilder, mouth[1] - GRID, mouth[0] - GRID, frontK);
        }

        // Body and face share the same 17-unit y offset, so the face marks stay aligned with the
        // sphere.
        root.addOrReplaceChild(BODY, bodyBuilder,
                PartPose.offset(0.0F, 17.0F, 0.0F));

        root.addOrReplaceChild(FACE, faceBuilder,
                PartPose.offset(0.0F, 17.0F, 0.0F));

        // The texture sheet is 48×32. It must cover both the body UVs at (0, 0) and the face UVs
        // at (28, 18).
        return LayerDefinition.create(modelData, 48, 32);
    }

    /**
     * Places a 1³ face mark just in front of the front-most kept voxel of grid column (i, j),
     * as recorded during the body generation loop.
     */
    private static void addFaceMark(CubeListBuilder builder, int i, int j, int[][] frontK) {
        int k = frontK[i + GRID][j + GRID];
        if (k == Integer.MAX_VALUE) {
            return;
        }
        // The 1-unit mark is centred on the lattice point's x and y. z = 2k - 2 places it in the
        // unit just before the voxel's front face at 2k - 1. For k = -2, the mark spans z = -6 to
        // -5.
        float x = i * VOXEL - 0.5F;
        float y = j * VOXEL - 0.5F;
        float z = k * VOXEL - 1 - 1;

        builder.texOffs(FACE_U, FACE_V)
                .addBox(x, y, z, 1, 1, 1);
    }

    @Override
    public void setupAnim(VerityDwellerEntityRenderState renderState) {
        // walkAnimationPos grows with distance walked, so the body turns about x by 0.5714 radians
        // per unit and appears to roll as it moves.
        this.body.xRot = renderState.walkAnimationPos * ROLL_PER_UNIT;
    }
}
