/*
 * Reads a site's drive from Microsoft Graph into a tree of PrismOneDriveFolder nodes holding child
 * folders and PrismOneDriveFile entries, and keeps that tree cached in static state. getInstance
 * must run first, because its constructor copies the site, client, tenant, secret and cache delay
 * from the configuration into the static fields that getFolder and acquireToken read. getRoot
 * serves the cached tree until its expiry passes, then calls getFolder, which fetches one folder's
 * children with a bearer token from getToken, optionally recurses, stamps an expiry and splices
 * the result into the cached tree through updateRootFolder. The other static helpers search that
 * tree and convert the "driveId|folderId" strings used to store a chosen folder.
 */
package com.normetec.prismandroid.service.onedrive;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.IClientCredential;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;

public class OneDriveUtils {

    /**
     * Overwritten from configuration by the constructor, so every Graph and token call made
     * through an instance uses the configured values.
     */
    private static String SITE_ID="YOUR_SITE_ID";
    private static String CLIENT_ID="YOUR_CLIENT_ID";
    private static String AUTHORITY="https://login.microsoftonline.com/YOUR_TENANT_ID/";
    private static String CLIENT_SECRET="YOUR_CLIENT_SECRET";
    private static Set<String> SCOPE = Collections.singleton( "https://graph.microsoft.com/.default");
    private static String TAG = OneDriveUtils.class.getSimpleName();


    /**
     * Token cache shared by all callers: TOKEN_VALIDITY is the expiry in epoch milliseconds, and
     * -1 forces a fetch on the next getToken.
     */
    private static String TOKEN = "";
    private static long TOKEN_VALIDITY = -1;
    /**
     * Cached tree returned by getRoot; replaced when a root fetch is due and patched in place by
     * updateRootFolder when a subfolder is fetched.
     */
    private static PrismOneDriveFolder rootFolder = new PrismOneDriveFolder();
    /**
     * Cache lifetime in milliseconds, added to the fetch time; the initial 300000 equals five
     * minutes.
     */
    private static int VALIDITY_DELAY = 300000;

    private OneDriveUtils(){
        SITE_ID = ConfigurationControleurFactory.getInstance().getOneDriveSiteID();
        CLIENT_ID = ConfigurationControleurFactory.getInstance().getOneDriveClientID();
        AUTHORITY="https://login.microsoftonline.com/"+
                ConfigurationControleurFactory.getInstance().getOneDriveAuthorityID()+"/";

        CLIENT_SECRET = ConfigurationControleurFactory.getInstance().getOneDriveClientSecret();
        // delay configured in minutes
        VALIDITY_DELAY = ConfigurationControleurFactory.getInstance().getOneDriveValidityDelay()*1000*60;
    }


    private static OneDriveUtils INSTANCE = null;

    /**
     * Builds the single instance lazily under the class lock, so the configuration is read only
     * once, at the first call; later changes to it are not picked up.
     */
    public static synchronized OneDriveUtils getInstance(){
        if(INSTANCE == null){
            INSTANCE = new OneDriveUtils();
        }
        return INSTANCE;
    }
    /**
     * Returns the cached token while its expiry is still ahead, and otherwise acquires a new one
     * and takes its expiry from the result.
     */
    private static String getToken(){

        // Example: with TOKEN_VALIDITY at 1000 and the clock at 2000, a new token is fetched; the
        // starting -1 makes the first call fetch.
        if(TOKEN_VALIDITY < System.currentTimeMillis()) {
            try {
                IAuthenticationResult authResult = acquireToken();
                TOKEN = authResult.accessToken();
                TOKEN_VALIDITY = authResult.expiresOnDate().getTime();
                System.out.println(TOKEN_VALIDITY);
                System.out.println(System.currentTimeMillis());
                System.out.println(TOKEN_VALIDITY - System.currentTimeMillis());
            } catch (Exception e) {
                // On failure the token is cleared and the expiry reset to -1, so the request goes
                // out as "Bearer " with no token and the next call tries again.
                TOKEN = "";
                TOKEN_VALIDITY = -1;
                e.printStackTrace();
            }
        }
        return TOKEN;
    }

    /**
     * Synchronized on the instance, so concurrent callers wait instead of fetching twice; recursif
     * must not be null, because it is unboxed when passed to getFolder.
     */
    public  synchronized PrismOneDriveFolder getRoot(Boolean recursif) throws Exception {
        Log.d(TAG,"expire : "+rootFolder.getExpire() +" > ? "+ System.currentTimeMillis());
        // The cached tree is reused while its expire stamp, set by getFolder to the fetch time
        // plus VALIDITY_DELAY, is still in the future.
        if(rootFolder.getExpire()>System.currentTimeMillis()){
            Log.d(TAG,"recup cache");
        }else{
            Log.d(TAG,"recup cloud");
            // Empty drive and folder ids select the root of the site's default drive, so the new
            // root node has folderId "".
            rootFolder=getFolder("","",0,recursif);
        }

        return rootFolder;
    }

    /**
     * Fetches the children of one folder and returns them as a new node keyed by item id; niveau
     * is the depth, used only for the dash prefix on console lines, and recursif pulls in whole
     * subtrees. Recursive calls re-enter this synchronized method on the same instance, which Java
     * allows.
     */
    public  synchronized PrismOneDriveFolder getFolder(String driveId, String folderId, int niveau, boolean recursif) throws Exception {
        PrismOneDriveFolder retour = new PrismOneDriveFolder();
        String uri = "";
        // An empty driveId means the root of the site's default drive, and folderId is then left
        // out of the URI.
        if("".equals(driveId)){
            uri = "https://graph.microsoft.com/v1.0/sites/" + SITE_ID + "/drive/root/children";
        }else{
            uri = "https://graph.microsoft.com/v1.0/sites/" + SITE_ID + "/drives/"+driveId+"/items/"+folderId+"/children";
        }
        System.out.println(uri);
        URL url = new URL(uri);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("GET");
        con.setRequestProperty("Content-Type", "application/json");
        con.setRequestProperty("Accept", "application/json");
        // May acquire a token over the network before the request is sent.
        con.setRequestProperty("Authorization", "Bearer " + getToken());
        con.setDoInput(true);
        con.setUseCaches(false);
        BufferedReader reader;
        con.connect() ;
        StringBuilder sb = new StringBuilder();
        boolean error = false;
        // Codes 100 to 399 read the normal body; any other code reads the error stream and skips
        // parsing.
        if (100 <= con.getResponseCode() && con.getResponseCode() <= 399) {
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
        } else {
            reader = new BufferedReader(new InputStreamReader(con.getErrorStream()));
            error = true;
        }

        String output;
        try {
            while ((output = reader.readLine()) != null) {
                sb.append(output);
            }
        } finally {
            // Closing in finally releases the stream and the connection even when reading fails.
            reader.close();
            con.disconnect();
        }
        // On an HTTP error the body is only logged; the returned node stays empty and gets no
        // expiry from this method.
        if(error){
            Log.e(TAG,sb.toString());
        }else{
            ObjectMapper mapper = new ObjectMapper();
            // Graph items carry many fields that Value does not model, so unknown properties must
            // not fail the parse.
            mapper.configure(  DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            OneDriveFolder folder = mapper.readValue(sb.toString(),OneDriveFolder.class);
            retour.setSiteId(SITE_ID);
            retour.setFolderId(folderId);
            // Each item is checked for the folder facet and the file facet separately; an item
            // with neither is skipped.
            for (Value value : folder.value) {
                if(value.folder!=null) {
                    String folderName="";
                    for(int i=0;i<niveau;i++){
                        folderName=folderName+"-";
                    }
                    folderName= folderName+value.name+"("+value.folder.childCount+")";
                    System.out.println(folderName);
                    PrismOneDriveFolder childrenFolder = new PrismOneDriveFolder();
                    // Without recursif, or for an empty folder, the child node gets no children of
                    // its own, only the identifying fields set below.
                    if (value.folder.childCount > 0 && recursif) {
                        childrenFolder = getFolder(value.parentReference.driveId,value.id, niveau + 1, recursif);
                    }
                    // Set after any recursive fetch, giving the child its site, drive, name and id
                    // and linking it to this folder through parentId.
                    childrenFolder.setSiteId(SITE_ID);
                    childrenFolder.setDriveId(value.parentReference.driveId);
                    childrenFolder.setFolderName(value.name);
                    childrenFolder.setFolderId(value.id);
                    childrenFolder.setParentId(folderId);


                    // Keyed by item id, so a repeated id in one response keeps only its last
                    // entry.
                    retour.getFoldersMap().put(value.id, childrenFolder);
                }
                // Files become flat entries whose download URL comes from the item's
                // "@microsoft.graph.downloadUrl" property.
                if(value.file!=null){

                    String fileName="";
                    for(int i=0;i<niveau;i++){
                        fileName=fileName+"-";
                    }
                    fileName= fileName+value.name+" : "+value.microsoftGraphDownloadUrl;
                    PrismOneDriveFile childrenFile = new PrismOneDriveFile();
                    childrenFile.setFileId(value.id);
                    childrenFile.setFileName(value.name);
                    childrenFile.setDownloadUrl(value.microsoftGraphDownloadUrl);
                    childrenFile.setParentId(folderId);
                    childrenFile.setLastModifiedDateTime(value.lastModifiedDateTime);
                    System.out.println(fileName+" ("+value.lastModifiedDateTime+")");
                    retour.getFilesMap().put(value.id,childrenFile);
                }

            }
            // Example: a fetch at 1,000,000 ms with the default delay gives expire 1,300,000.
            retour.setExpire(System.currentTimeMillis()+VALIDITY_DELAY);
            // Splices this result into the cached tree in place of the node with the same folder
            // id; during a root fetch it is called against the previous root.
            updateRootFolder(rootFolder,retour);
        }
        return retour;
    }

    /**
     * Walks the cached tree depth-first for the node whose folder id equals folderToUpdate's and
     * replaces that entry in its parent's map. Before the swap, folderToUpdate takes the folder
     * name and drive id of the node it replaces, since getFolder does not set them on its result.
     * Nothing changes when the start node itself has that id or when no node matches.
     */
    public static void updateRootFolder(PrismOneDriveFolder folder, PrismOneDriveFolder folderToUpdate){
        if(folder!=null) {
            if (folder.getFolderId().equals(folderToUpdate.getFolderId())) {
                return ;
            } else {
                for (PrismOneDriveFolder children : folder.getFoldersMap().values()) {
                    if (folderToUpdate.getFolderId().equals(children.getFolderId())) {
                        folderToUpdate.setFolderName(children.getFolderName());
                        folderToUpdate.setDriveId(children.getDriveId());
                        folder.getFoldersMap().put(folderToUpdate.getFolderId(), folderToUpdate);
                        return  ;
                    }
                    // Only children that have subfolders of their own are descended into.
                    if(children.getFoldersMap().size()>0){
                        updateRootFolder(children, folderToUpdate);
                    }
                }

            }
        }
        return ;
    }

    /**
     * Returns the first node, searching depth-first from folder, whose folder id equals folderId,
     * or null when none matches; folderId must not be null. Example: for root "" with child "A"
     * holding "B", a search for "B" checks the root, then A, then descends into A and returns B.
     */
    public static PrismOneDriveFolder rechercheFolder(PrismOneDriveFolder folder, String folderId){
        PrismOneDriveFolder retour= null;
        if(folderId.equals(folder.getFolderId())){
            return folder;
        }else{
            for(PrismOneDriveFolder children : folder.getFoldersMap().values()){
                if(folderId.equals(children.getFolderId())){
                    return children;
                }else{
                    if(children.getFoldersMap().size()>0){
                        retour = rechercheFolder(children, folderId);
                        if(retour!=null){
                            return retour;
                        }
                    }
                }
            }

        }
        return retour;
    }

    /**
     * Client-credentials flow: builds a confidential client from the configured client id, secret
     * and tenant authority on each call, and requests the Graph ".default" scope, meaning the
     * application permissions granted to that client.
     */
    private static IAuthenticationResult acquireToken()
            throws Exception {

        IClientCredential credential = ClientCredentialFactory.createFromSecret(CLIENT_SECRET);
        ConfidentialClientApplication cca =
                ConfidentialClientApplication.
                        builder(CLIENT_ID, credential).
                        authority(AUTHORITY).
                        build();
        ClientCredentialParameters parameters =
                ClientCredentialParameters.
                        builder(SCOPE).
                        build();
        // join blocks the calling thread until the token arrives and rethrows any failure
        // unchecked; getToken catches it.
        return cca.acquireToken(parameters).join();

    }

    // expected format: "driveId|folderId"
    public static boolean isValueValide(String valeur){
        boolean valide = false;
        // Example: "d1|f9" splits in two and is valid; "d1|" drops its trailing empty part and has
        // one piece, and "a|b|c" has three, so both fail; "|f9" splits into "" and "f9" and
        // passes.
        if(valeur!=null && !"".equals(valeur) && !"|".equals(valeur)){
            return valeur.split("\\|").length==2;
        }

        return  valide;
    }

    /**
     * Invalid input yields two empty strings, which getFolder treats as the drive root.
     */
    public static String[] splitValueFrom(String valeur){
        if(OneDriveUtils.isValueValide(valeur)){
            return valeur.split("\\|");
        }
        String[] retour = {"",""};
        return retour;
    }

    /**
     * Builds the string that splitValueFrom reads back; an empty folderId gives "", which splits
     * back to two empty ids, that is, the root.
     */
    public static String convertValueFrom(String driveId, String folderId){
        if("".equals(folderId)){
            return "";
        }else{
            return driveId+"|"+folderId;
        }
    }


    /**
     * Classifies a file by its name's extension, ignoring case, so "Plan.DOCX" gives "DOC"; any
     * other extension gives "". The file name must not be null.
     */
    public static String determinerTypeFichier(PrismOneDriveFile file){
        String type = "";
        String nom = file.getFileName();
        if(nom.toLowerCase().endsWith(".pdf")){
            type = "PDF";
        }else if(nom.toLowerCase().endsWith(".doc")||nom.toLowerCase().endsWith(".docx")){
            type = "DOC";
        }else if(nom.toLowerCase().endsWith(".jpeg")||nom.toLowerCase().endsWith(".jpg")||nom.toLowerCase().endsWith(".gif")||nom.toLowerCase().endsWith(".png")){
            type = "IMAGE";
        }

        return type;
    }


}
