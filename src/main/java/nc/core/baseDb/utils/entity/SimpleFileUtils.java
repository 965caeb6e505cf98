package nc.core.baseDb.utils.entity;

import java.util.List;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.SimpleFile;
import nc.core.util.domain.simpleFile.SimpleFileDetails;

public class SimpleFileUtils {

    /**
     * A null list stays null, which the entity turns into an empty list.
     */
    public static List<SimpleFile> newSimpleFileList(List<SimpleFileDetails> detailsList) {
        if (detailsList == null) {
            return null;
        }
        // Each new file starts ACTIVE with no dates, as the SimpleFile constructor sets.
        return detailsList.stream()
                .map(details -> new SimpleFile(details.getUuid(), details.getName(), details.getType(), details.getContent()))
                .collect(Collectors.toList());
    }

    /**
     * withUuid says whether the stored file's UUID is copied; without it the details make a new file.
     */
    public static List<SimpleFileDetails> newSimpleFileDetailsList(List<SimpleFile> fileList, boolean withUuid) {
        // fileList must not be null; an empty list gives an empty list.
        return fileList.stream()
                .map(file -> new SimpleFileDetails(withUuid ? file.getUuid() : null, file.getName(), file.getType(),
                        file.getContent()))
                .collect(Collectors.toList());
    }
}
