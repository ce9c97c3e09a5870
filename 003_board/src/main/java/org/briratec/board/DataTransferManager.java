package org.briratec.board;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * The DataTransferManager is a Plugin service.<br>
 * It must be used to exchange data in order to get a homogenous communication
 * between all the plugins.
 */
public interface DataTransferManager
    extends ClipboardOwner
{
    /**
     * Returns the Transferable object(s) that can be pasted into the Clipboard.
     *
     * @return Transferable
     */
    Transferable getCopiedObject();

    /**
     * Returns the Transferable object(s) that can be pasted into the Clipboard.
     *
     * @return Transferable
     */
    Transferable getCutObject();

    /**
     * Method called to handle the GenericNode(s) that can be dragged.
     *
     * @return Transferable
     */
    Transferable getDraggedObject();

    /**
     * Method called by Board when resources have been put into the clipboard.
     *
     * @param tr the resources to handle.
     */
    void handleCopiedObject( Transferable tr );

    /**
     * Method called by Board when resources have been put into the clipboard.
     *
     * @param tr the resources to handle.
     */
    void handleCutObject( Transferable tr );

    /**
     * Method called by Board when genericNodes have been dropped onto a droppable area.
     *
     * @param tr the genericNodes to handle
     */
    void handleDraggedObject( Transferable tr );

    /**
     * This method indicates to the manager and plugins that any resources
     * that were put into the clipboard by this manager are no longer valid.
     *
     * @param clipboard the Clipboard owned by the manager
     * @param contents the lost resources
     */
    void lostOwnership(Clipboard clipboard, Transferable contents);
}
