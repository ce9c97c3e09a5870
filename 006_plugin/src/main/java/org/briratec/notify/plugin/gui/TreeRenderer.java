/*
 * Registers one node renderer for each integer case key with the shared tree-table base renderer
 * and passes itself to each renderer as its owner. Twelve keys are registered, 1 to 5 and 7 to 13,
 * all in the constructor.
 */
package org.briratec.notify.plugin.gui;

public class TreeRenderer
    extends
        org.briratec.board.shared.treetable.TreeRenderer
{
    public TreeRenderer()
    {
        super();

        super.addRendererCase(1,new EventChannelFactoryRenderer(this));

        super.addRendererCase(2,new EventChannelRenderer(this));

        super.addRendererCase(3,new ConsumerAdminRenderer(this));

        super.addRendererCase(4,new SupplierAdminRenderer(this));

        // Keys 5 and 7 both read ProxyType and ProxyId: key 5 gets the consumer label set and key
        // 7 the supplier label set.
        super.addRendererCase(5,new ProxyConsumerRenderer(this));
       
        super.addRendererCase(7,new ProxySupplierRenderer(this));


        super.addRendererCase(12,new AdminsRenderer(this));

        super.addRendererCase(11,new PropertiesRenderer(this));

        super.addRendererCase(13,new EventsRenderer(this));


        super.addRendererCase(8,new FiltersRenderer(this));
        
        super.addRendererCase(9,new FilterRenderer(this));
        
        super.addRendererCase(10,new MappingFilterRenderer(this));
    }
}
