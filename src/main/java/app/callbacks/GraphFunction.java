/*
 * Maps each input through a static helper of ImmutableNetwork or ImmutableValueGraph, together
 * with the graph and node bound at construction. The type tag chooses which helper.
 */
package app.callbacks;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
    public final int type;
    public final Object graph;
    public final Object node;

    /**
     * graph must be a Network when type is 0 and a ValueGraph otherwise, or apply throws
     * ClassCastException.
     */
    public GraphFunction(int type, Object graph, Object node) {
        this.type = type;
        this.graph = graph;
        this.node = node;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int type = this.type;
        Object node = this.node;
        Object graph = this.graph;
        switch (type) {
            case 0:
                return ImmutableNetwork.a((Network) graph, node, obj);
            default:
                return ImmutableValueGraph.a((ValueGraph) graph, node, obj);
        }
    }
}
