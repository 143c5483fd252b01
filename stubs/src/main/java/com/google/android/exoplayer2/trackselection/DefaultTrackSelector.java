// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a track selector's parameters:
// the renderers whose selection overrides are cleared and the renderers turned off.
package com.google.android.exoplayer2.trackselection;

import java.util.Set;
import java.util.TreeSet;

public class DefaultTrackSelector {
    private Parameters parameters = new Parameters(new TreeSet<>(), new TreeSet<>());

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Stores the built parameters only; ExoPlayer's DefaultTrackSelector also invalidates its
     * current track selection when the parameters change, so nothing here selects tracks again.
     */
    public void setParameters(ParametersBuilder builder) {
        parameters = builder.build();
    }

    public static final class Parameters {
        public final Set<Integer> overriddenRenderers;
        public final Set<Integer> disabledRenderers;

        Parameters(Set<Integer> overriddenRenderers, Set<Integer> disabledRenderers) {
            this.overriddenRenderers = overriddenRenderers;
            this.disabledRenderers = disabledRenderers;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {
        private final Set<Integer> overriddenRenderers;
        private final Set<Integer> disabledRenderers;

        ParametersBuilder(Parameters from) {
            overriddenRenderers = new TreeSet<>(from.overriddenRenderers);
            disabledRenderers = new TreeSet<>(from.disabledRenderers);
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            overriddenRenderers.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) disabledRenderers.add(rendererIndex);
            else disabledRenderers.remove(rendererIndex);
            return this;
        }

        Parameters build() {
            return new Parameters(new TreeSet<>(overriddenRenderers), new TreeSet<>(disabledRenderers));
        }
    }
}
