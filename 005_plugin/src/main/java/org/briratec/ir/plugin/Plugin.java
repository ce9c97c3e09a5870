package org.briratec.ir.plugin;

import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.ContainedOperations;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.briratec.board.ComponentFactory;
import org.briratec.board.Manager;
import org.briratec.board.PluginLayout;
import org.briratec.board.layout.ExplorerPluginLayout;
import org.briratec.board.shared.ExtAbstractAction;
import org.briratec.board.shared.LabelPanelComponent;
import org.briratec.board.shared.LabelTextFieldComponent;
import org.briratec.board.shared.TreeTable2;
import org.briratec.board.shared.dialog.ConnectDialog;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeEventHandler;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.board.shared.treetable.TreeNode;
import org.briratec.ir.plugin.action.ActionManagement;
import org.briratec.ir.plugin.gui.RepositoryDataNode;
import org.briratec.ir.plugin.gui.TableRenderer;
import org.briratec.ir.plugin.gui.TreeRenderer;
import org.briratec.ir.plugin.gui.Walker;
import org.briratec.ir.plugin.gui.Wrapper;
import org.briratec.orb.core.Delegate;
import org.briratec.orb.iiop.IIOPAddress;
import org.briratec.orb.net.ClientBinding;
import org.briratec.orb.net.ClientManager;

/**
 * Board plugin that browses CORBA Interface Repositories in a tree-table. The top field shows the
 * id of the selected definition, the left panel lists the repositories, and the right panel shows
 * the contents.
 */
public class Plugin 
    extends org.briratec.board.Plugin 
{

    /**
     * The Manager of the plugin system.
     */
    private Manager m_manager;

    /**
     * The my ORB instance.
     */
    private ORB m_orb;

    /**
     * The POA instance.
     */
    private POA m_poa;

    /**
     * The my ComponentFactory instance.
     */
    private ComponentFactory m_component_factory;

    /**
     * The my PluginLayout instance.
     */
    private PluginLayout m_plugin_layout;

    /**
     * Holds the "Container" text field. The selection handler in configureTreeTable writes into
     * it, so it must exist before any selection event arrives.
     */
    LabelTextFieldComponent m_top_panel;

    private LabelPanelComponent m_left_panel;

    private LabelPanelComponent m_right_panel;

    private TreeTable2 m_tree_table;

    /**
     * The Repositories already connected.
     */
    private Hashtable m_repositories;

    /**
     * The current Repository.
     */
    private Repository m_repository;

    /**
     * A list to hold Callbacks.
     */
    private Hashtable m_callbacks;

    /**
     * Holds a string containing the current
     * container Id inside the repository
     */
    private String m_current_container_string;


    /**
     * Creates a new Plugin instance.
     **/
    public Plugin()
    {
        // Initialize variables
        initVars();
    }

    /**
     * Initialize the object variables. The Action management is initialized.
     *
     */
    public void initVars()
    {
        // Maps each connected Repository reference to its tree node. connect() checks it so that a
        // repository is listed only once.
        m_repositories = new Hashtable();
        m_callbacks = new Hashtable();

        // Replaces the shared static actions with ones bound to this plugin. It must run before
        // initActions or the menu and toolbar getters are used, because until then those getters
        // return null.
        ActionManagement.init(this);
    }

    /**
     * Gets the plugin title.
     *
     * @return the plugin title 
     */
    public String getTitle()
    {
        return "Interface Repository";
    }

    /**
     * Initialize the board with the plugin manager. 
     *
     * @param manager the Manager of the plugin system, also supplying the component factory
     * @param orb the orb to use
     * @param poa the poa to use to create remote object
     */
    public void init(Manager manager, ORB orb, POA poa)
    {
        m_manager = manager;
        m_component_factory = manager.getComponentFactory();

        m_orb = orb;
        m_poa = poa;

        
        // Only Connect starts enabled. Disconnect, Refresh and Destroy stay disabled here.
        initActions();

        // Builds the panels after the actions exist. The ORB and manager fields are already set at
        // this point.
        initUI();
    }

    /**
     * Callback triggered when the plugin activated.
     */
    public void activate()
    {
    }

    /**
     * Callback triggered when the plugin deactivated.
     */
    public void passivate()
    {
    }

    /**
     * Test if the plugin is invisible.
     *
     * @return true if the plugin is invisible of false if it is visible.
     */
    public boolean isInvisible()
    {
        return false;
    }

    /**
     * Retrieve the menubar actions.
     *
     * @return the menubar actions 
     */
    public Action[][] getMenuBarActions()
    {
        // Row 0 is the File menu and row 1 is the Actions menu. Slot 0 of each row is the title
        // action. The other slots reuse the shared ActionManagement instances, so enabling an
        // action affects the menu and the toolbar together.
        Action[][] myActions = new Action[2][];
        
        myActions[0] = new Action[4];
        myActions[0][0] = new ExtAbstractAction("File");
        myActions[0][1] = ActionManagement.getConnectAction();
        myActions[0][2] = ActionManagement.getDisconnectAction();
        myActions[0][3] = null;

        myActions[1] = new Action[4];
        myActions[1][0] = new ExtAbstractAction("Actions");
        myActions[1][1] = ActionManagement.getDestroyAction();
        myActions[1][2] = null;
        myActions[1][3] = ActionManagement.getRefreshAction();
        
        return myActions;
    }

    /**
     * Retrieve the toolbar actions.
     *
     * @return the toolbar actions 
     */
    public Action[][] getToolBarActions()
    {
        // Two toolbar groups built from the same shared action instances as the menu bar.
        Action[][] myActions = new Action[2][];
        
        myActions[0] = new Action[2];
        myActions[0][0] = ActionManagement.getConnectAction();
        myActions[0][1] = ActionManagement.getDisconnectAction();

        myActions[1] = new Action[2];
        myActions[1][0] = ActionManagement.getDestroyAction();
        myActions[1][1] = ActionManagement.getRefreshAction();
        
        return myActions;
    }

    private void initActions()
    {
        ((AbstractAction) ActionManagement.getConnectAction()).setEnabled(true);
        ((AbstractAction) ActionManagement.getDisconnectAction()).setEnabled(false);
        ((AbstractAction) ActionManagement.getRefreshAction()).setEnabled(false);
        ((AbstractAction) ActionManagement.getDestroyAction()).setEnabled(false);
    }

    /**
     * Slot 0 holds the top field, slot 1 the repository tree and slot 2 the contents table.
     */
    private void initUI()
    {
        m_plugin_layout = new ExplorerPluginLayout(1);

        // setup main components
        m_left_panel = new LabelPanelComponent("Repositories");
        m_right_panel = new LabelPanelComponent("Contents");
        // setup main layout
        initPanels();
        // initPanels has already put the tree and table into the side panels. The top field is
        // created before the panels are placed in the layout.
        m_top_panel = new LabelTextFieldComponent("Container ", "");
        m_plugin_layout.setComponentAt(m_top_panel, 0);
        m_plugin_layout.setComponentAt(m_left_panel, 1);
        // Slot 1's parent is cast to JSplitPane just below, so this slot must sit directly inside
        // a split pane. The 200 px divider sets the tree's starting width.
        m_plugin_layout.setComponentAt(m_right_panel, 2);
        ((JSplitPane) m_plugin_layout.getComponentAt(1).getParent()).setDividerLocation(200);
    }

    
    /**
     * configureTreeTable must come first, because configureTree and configureTable both use
     * m_tree_table.
     */
    private void initPanels()
    {
        configureTreeTable();
        
        configureTree();
        
        configureTable();

        // The tree and the table belong to one TreeTable2 but are shown in separate panels.
        m_left_panel.setMainComponent(m_tree_table.getTree());
        m_right_panel.setMainComponent(m_tree_table.getTable());
    }

    private void configureTree()
    {
        
        ((JTree) m_tree_table.getTree()).setRootVisible(true);
        ((JTree) m_tree_table.getTree()).setShowsRootHandles(false);
        ((JTree) m_tree_table.getTree()).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree_table.setTreeRenderer(new TreeRenderer());
    }

    private void configureTable()
    {
        
        ((JTable) m_tree_table.getTable()).setShowGrid(false);
        ((JTable) m_tree_table.getTable()).setIntercellSpacing(new Dimension(0, 0));
        m_tree_table.setTableRenderer(new TableRenderer());
    }

    private void configureTreeTable()
    {
        
        // The root is node type 0. connect() adds each repository below it as node type 1.
        RepositoryDataNode top = new RepositoryDataNode(0, "interface repositories");
        m_tree_table = new TreeTable2(top);
        m_tree_table.setWalker(new Walker());
        m_tree_table.setWrapper(new Wrapper());
        m_tree_table.addListenerCase(-1,
            0,
            new DataNodeEventHandler() {

            
                public void handle(EventObject evt, JTree tree, JTable table)
                {
                    // The cast assumes the tree passed in is the board's Tree.
                    TreeNode selNode = ((Tree) tree).getSelectedNode();

                    updateActions(selNode);
    
                    // With nothing selected, the field keeps its previous text.
                    if (selNode == null)
                    {
                        return;
                    }
    
                    // node types 1 and 0 are not contained definitions
                    if (selNode.getNodeType() == 1 || selNode.getNodeType() == 0)
                    {
                        // The root and repository nodes carry no repository id, so the field is
                        // cleared.
                        m_top_panel.getTextField().setText("");
                    }
                    else
                    {
                        // Any other node's linked value must narrow to Contained. id() is a remote
                        // call made on the thread that delivers the event.
                        m_top_panel.getTextField().setText(((ContainedOperations) ContainedHelper.narrow((org.omg.CORBA.Object) selNode.getLinkedDataNode().getNodeValue())).id());
                    }
                }
            });
            
        
        // Types 0 and 8 each take their own flag pair. Every other listed type shares (true,
        // false).
        m_tree_table.addFilterCase(0, false, true);
        m_tree_table.addFilterCase(8, false, false);
        m_tree_table.addFilterCase(23, true, false);
        m_tree_table.addFilterCase(26, true, false);
        m_tree_table.addFilterCase(27, true, false);
        m_tree_table.addFilterCase(20, true, false);
        m_tree_table.addFilterCase(21, true, false);
        m_tree_table.addFilterCase(22, true, false);
        m_tree_table.addFilterCase(24, true, false);
        m_tree_table.addFilterCase(25, true, false);
        m_tree_table.addFilterCase(28, true, false);
        m_tree_table.addFilterCase(29, true, false);
    }

    /**
     * Retrieve the plugin layout.
     *
     * @return the plugin layout 
     */
    public PluginLayout getPluginLayout()
    {
        return m_plugin_layout;
    }

    /**
     * Set a ComponentFactory.
     *
     * @param factory the factory to set. 
     */
    public void setComponentFactory(ComponentFactory factory) 
    {
        m_component_factory = factory;
    }
    
    /**
     *
     * @return the Manager instance 
     */
    public Manager getManager()
    {
        return m_manager;
    }

    
    /**
     * Indicate if we supply a copy feature
     *
     * @return the copied object.
     */
    public Transferable getCopiedObject()
    {
        return null;
    }

    /**
     * Indicate if we supply a cut feature
     *
     * @return the cut object.
     */
    public Transferable getCutObject()
    {
        throw new Error("NO IMPLEMENT");
    }

    /**
     * Method used for the drag n' drop operation.
     *
     * @return the object to drag
     */
    public Transferable getDraggedObject()
    {
        throw new Error("NO IMPLEMENT");
    }

    /**
     * Callback method used when the plugin supply a copy feature and another
     * plugin received a copy event.
     *
     * @param contents the stuff to handle copy with.
     */
    public void handleCopiedObject(Transferable contents)
    {
    }

    /**
     * Callback method used when the plugin supply a cut feature and another
     * plugin received a cut event.
     *
     * @param contents the stuff to handle cut with.
     */
    public void handleCutObject(Transferable contents)
    {
        throw new Error("NO IMPLEMENT");
    }

    /**
     * Callback method used when the plugin supply a paste feature
     *
     * @param contents the stuff to handle paste with.
     */
    public void handleDraggedObject(Transferable contents)
    {
        throw new Error("NO IMPLEMENT");
    }

    /**
     * Callback method used when the plugin supply a paste feature
     *
     * @param clipboard the clipboard used
     * @param contents the stuff to handle paste with.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
        throw new Error("NO IMPLEMENT");
    }

    /**
     * Asks for a repository, resolves it and appends it once under the root with a Location
     * property. ConnectAction invokes this method by the name "connect".
     */
    public void connect()
    {
        org.omg.CORBA.Object obj = null;
        org.omg.CORBA.Repository newRepository;

        ConnectDialog dialog = new ConnectDialog(
                this,
                "Connect to an Interface Repository");

        dialog.show();

        // Cancel, compared without regard to case, returns with nothing changed.
        if (dialog.getUserChoice().equalsIgnoreCase("Cancel"))
        {
            return;
        }

        try
        {
            if (dialog.isInitialSelected())
            {
                try
                {
                    // On failure the stack trace is printed, the board shows a message and
                    // nothing is added.
                    obj = m_orb.resolve_initial_references("InterfaceRepository");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    m_manager.printMessage("Interface Repository", 
                        "Repository unavailable !", 
                        7);
                    return;
                }
            }
            else
            {
                obj = m_orb.string_to_object(dialog.getCorbaUrl());
            }

            // Only COMM_FAILURE and TRANSIENT (JacORB's answer for an address where nothing
            // listens) are caught below. Any other exception from here on leaves the method.
            newRepository = RepositoryHelper.narrow(obj);

            if (m_repositories.containsKey(newRepository) == false)
            {
                // Create another node with container root linked to 
                // newly created repository.
                RepositoryDataNode node = new RepositoryDataNode(1, newRepository);
                String location;

                try
                {
                    // The casts require BriraTec's ORB and delegate classes. Any failure along this
                    // chain lands in the Throwable catch.
                    ClientBinding[] b = ((ClientManager) ((org.briratec.orb.core.ORB) m_orb).getFeature("ClientCPCManager")).create_bindings(newRepository, ((Delegate) ((ObjectImpl) newRepository)._get_delegate()).ior());
                    int i = 0;

                    // The first IIOP binding wins. If there is none, i ends equal to b.length.
                    for (i = 0; i < b.length; i++)
                    {
                        if (b[i].getAddress() instanceof IIOPAddress)
                        {
                            break;
                        }
                    }

                    // i == b.length also covers an empty binding array. A found binding gives
                    // "host:port", for example port 2809 gives "<host>:2809".
                    if (i != b.length)
                    {
                        location = ((IIOPAddress) b[i].getAddress()).get_hostname() 
                             + ":" + ((IIOPAddress) b[i].getAddress()).get_port();
                    }
                    else
                    {
                        throw new Throwable("No binding found");
                    }
                }
                catch(Throwable ex)
                {
                    // A missing binding or any error still lets the repository be added, with this
                    // placeholder location.
                    location = "unavailable";
                }

                node.setNodeProperty("Location", location);
                
                // insert the repository node into tree table 
                RepositoryDataNode top = (RepositoryDataNode) m_tree_table.getModel().getRoot();
    
                // Appended as the last child of the root.
                m_tree_table.insertNodeInto((DataNode) node, (DataNode) top, ((DefaultMutableTreeNode) top).getChildCount(), true);
    
                // Recorded only after the insert, so a failed insert leaves the repository
                // unlisted.
                m_repositories.put(newRepository, (DataNode) node);
            }
        }
        catch (COMM_FAILURE | TRANSIENT ex)
        {
            // The repository could not be reached, so nothing is added and the board shows a
            // message instead.
            m_manager.printMessage("Interface Repository", 
                "Repository unavailable !", 
                7);
        }
    }

    /**
     * Removes the repository of the selected node from the tree. DisconnectAction invokes this
     * method by the name "disconnect".
     */
    public void disconnect()
    {
        DataNode node = getSelectedDataNode();

        // the repository node is the selected node or one of its ancestors
        while (node != null && node.getNodeType() != 1)
        {
            node = (DataNode) node.getParent();
        }
        if (node == null)
        {
            return;
        }
        m_repositories.remove(node.getNodeValue());
        m_tree_table.removeNodeFromParent(node);
    }

    /**
     * Destroys the selected definition in its repository and removes it from the tree.
     * DestroyAction invokes this method by the name "deleteContainer".
     */
    public void deleteContainer()
    {
        DataNode node = getSelectedDataNode();

        // node types 1 and 0 are not contained definitions
        if (node == null || node.getNodeType() == 1 || node.getNodeType() == 0)
        {
            return;
        }
        try
        {
            ContainedHelper.narrow((org.omg.CORBA.Object) node.getNodeValue()).destroy();
            m_tree_table.removeNodeFromParent(node);
        }
        catch (SystemException ex)
        {
            // A repository may refuse, for example one loaded from class files.
            m_manager.printMessage("Interface Repository",
                "Cannot destroy " + node.getNodeProperty("Name") + " : " + ex,
                7);
        }
    }

    /**
     * Lists the contents of the selected repository or container again. RefreshAction invokes
     * this method by the name "refreshContainer".
     */
    public void refreshContainer()
    {
        DataNode node = getSelectedDataNode();

        if (node != null)
        {
            m_tree_table.refreshNode(node);
        }
    }

    private DataNode getSelectedDataNode()
    {
        TreeNode selNode = ((Tree) m_tree_table.getTree()).getSelectedNode();
        return (selNode == null) ? null : selNode.getLinkedDataNode();
    }

    /**
     * Disconnect and Refresh apply to a selected repository or definition, Destroy to a selected
     * definition.
     */
    private void updateActions(TreeNode selNode)
    {
        int type = (selNode == null) ? 0 : selNode.getNodeType();

        ((AbstractAction) ActionManagement.getDisconnectAction()).setEnabled(type != 0);
        ((AbstractAction) ActionManagement.getRefreshAction()).setEnabled(type != 0);
        ((AbstractAction) ActionManagement.getDestroyAction()).setEnabled(type > 1);
    }

    /**
     * Ignores obj and always returns the same label.
     */
    String getIORInfo(org.omg.CORBA.Object obj)
    {
        return "IR Server";
    }
}
