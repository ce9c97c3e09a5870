/*
 * Maps each node type number from 0 to 3 to the data node wrapper that renders that type,
 * registering all four at construction.
 */
package org.briratec.ins.plugin.gui;

public class Wrapper
    extends org.briratec.board.shared.treetable.Wrapper
{

    public Wrapper()
    {
        // one data node wrapper per node type
        super.addWrapperCase(0, new LocationWrapper(this));
        super.addWrapperCase(1, new ServerWrapper(this));
        super.addWrapperCase(2, new BindingWrapper(this));
        super.addWrapperCase(3, new BindingCellWrapper(this));
    }
}
