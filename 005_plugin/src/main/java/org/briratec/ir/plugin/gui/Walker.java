package org.briratec.ir.plugin.gui;

import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWalker;

/**
 * Lists the contents of a repository or of a container definition through the Interface
 * Repository's own calls.
 */
public class Walker
    extends org.briratec.board.shared.treetable.Walker
{
    public Walker()
    {
        // repository node and container definitions: one node per contained definition
        DataNodeWalker contents = new DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // Inherited definitions are left out: they are listed under the interface that
                  // defines them.
                  Contained[] defs = ContainerHelper.narrow(
                                         (org.omg.CORBA.Object)node.getNodeValue()).contents(
                                         DefinitionKind.dk_all, true);

                  RepositoryDataNode[] sub = new RepositoryDataNode[defs.length];
                  for(int i = 0; i < defs.length; i++)
                  {
                      sub[i] = new RepositoryDataNode(
                                         getNodeType(defs[i].def_kind()),
                                         defs[i]);
                      sub[i].setNodeProperty("Name", defs[i].name());
                      sub[i].setNodeProperty("Id", defs[i].id());
                  }
                  return sub;
              }
            };

        for(int type = 1; type <= 8; type++)
        {
            super.addWalkerCase(type, contents);
        }
    }

    /**
     * Gives the node type of a definition kind: 2 to 8 for the containers, 20 to 29 for the
     * others.
     */
    public static int getNodeType(DefinitionKind kind)
    {
        switch(kind.value())
        {
            case DefinitionKind._dk_Module:            return 2;
            case DefinitionKind._dk_Interface:         return 3;
            case DefinitionKind._dk_Value:             return 4;
            case DefinitionKind._dk_Struct:            return 5;
            case DefinitionKind._dk_Union:             return 6;
            case DefinitionKind._dk_Exception:         return 7;
            case DefinitionKind._dk_AbstractInterface:
            case DefinitionKind._dk_LocalInterface:    return 8;
            case DefinitionKind._dk_Attribute:         return 20;
            case DefinitionKind._dk_Operation:         return 21;
            case DefinitionKind._dk_Constant:          return 22;
            case DefinitionKind._dk_Alias:             return 23;
            case DefinitionKind._dk_Enum:              return 24;
            case DefinitionKind._dk_Native:            return 25;
            case DefinitionKind._dk_ValueMember:       return 26;
            case DefinitionKind._dk_ValueBox:          return 27;
            case DefinitionKind._dk_Typedef:           return 28;
        }
        return 29;
    }
}
