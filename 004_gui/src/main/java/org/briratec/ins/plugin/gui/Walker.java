package org.briratec.ins.plugin.gui;

import java.util.Vector;

import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWalker;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * Lists the bindings of a server (node type 1) or of a bound context (2): a bound context gives a
 * node of type 2, a bound object a node of type 3. Each node holds the bound reference, the name
 * component in "BindingId" and "BindingKind", and the name as a string in "Binding".
 */
public class Walker
    extends org.briratec.board.shared.treetable.Walker
{

    /**
     * How many bindings are asked for at once.
     */
    private static final int HOW_MANY = 100;

    public Walker()
    {
        DataNodeWalker contextWalker = new DataNodeWalker()
            {
                public DataNode[] doWalk(DataNode node)
                {
                    return listBindings(node);
                }
            };

        super.addWalkerCase(1, contextWalker);
        super.addWalkerCase(2, contextWalker);
    }

    /**
     * A context that can't be reached lists the bindings found until then.
     */
    private static DataNode[] listBindings(DataNode node)
    {
        Vector children = new Vector();

        try
        {
            NamingContext context = NamingContextHelper.narrow((org.omg.CORBA.Object) node.getNodeValue());
            BindingListHolder list = new BindingListHolder();
            BindingIteratorHolder iterator = new BindingIteratorHolder();

            context.list(HOW_MANY, list, iterator);
            try
            {
                do
                {
                    for (int i = 0; i < list.value.length; i++)
                    {
                        children.addElement(createBindingNode(context, list.value[i]));
                    }
                }
                while (iterator.value != null && iterator.value.next_n(HOW_MANY, list));
            }
            finally
            {
                if (iterator.value != null)
                {
                    iterator.value.destroy();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        DataNode[] returnvalue = new DataNode[children.size()];
        children.copyInto(returnvalue);
        return returnvalue;
    }

    private static DataNode createBindingNode(NamingContext context, Binding binding)
        throws Exception
    {
        // A binding inside a context has a name of one component.
        NameComponent name = binding.binding_name[0];
        DataNode node = new DataNode((binding.binding_type == BindingType.ncontext) ? 2 : 3,
                                     context.resolve(binding.binding_name));

        node.setNodeProperty("Binding", (name.kind.length() == 0) ? name.id : name.id + "." + name.kind);
        node.setNodeProperty("BindingId", name.id);
        node.setNodeProperty("BindingKind", name.kind);

        return node;
    }
}
